/*
 * Declares a sealed event type: implementers must share this package and module, so `when` matches
 * over it can be exhaustive.
 */
package com.syriren.profile.phone.presenter

sealed interface EditPhoneNumberEvent
