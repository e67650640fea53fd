/*
 * Supplies messages for a blank, wrong-length, invalid or expired verification code.
 */
package com.syriren.makani.domain.user

interface InvalidVerificationCodeReasons {
    fun codeBlankReason(): String
    fun codeLengthReason(): String
    fun codeInvalidReason(): String
    fun codeExpiredReason(): String
}
