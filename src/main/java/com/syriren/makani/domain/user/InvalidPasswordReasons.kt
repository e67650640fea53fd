/*
 * Supplies the password failure messages. Through SmsLimitReasons it also supplies the SMS limit
 * messages.
 */
package com.syriren.makani.domain.user

interface InvalidPasswordReasons : SmsLimitReasons {
    fun passwordBlankReason(): String
    fun passwordTooShortReason(): String
    fun passwordMismatchReason(): String
    fun passwordInvalidReason(): String
}
