/*
 * Adds a sign-in message to the general reason from InvalidReasons.
 */
package com.syriren.makani.domain.user

interface InvalidSignInReasons : InvalidReasons {
    fun signInReason(): String
}
