/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.syriren.makani.myreview

class RemoveMyReviewDialogFactory
