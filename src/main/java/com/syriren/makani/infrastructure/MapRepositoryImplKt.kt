/*
 * Holds the status code search returns for a blank query.
 */
package com.syriren.makani.infrastructure

internal const val NOT_FOUND: Int = 404
