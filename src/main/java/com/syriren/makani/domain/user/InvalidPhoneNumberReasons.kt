/*
 * Supplies messages for a blank or invalid phone number. PhoneNumberValidator reports the invalid
 * one.
 */
package com.syriren.makani.domain.user

interface InvalidPhoneNumberReasons {
    fun phoneNumberBlankReason(): String
    fun phoneNumberInvalidReason(): String
}
