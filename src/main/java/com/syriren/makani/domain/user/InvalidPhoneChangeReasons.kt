/*
 * Supplies one reason text concerning a change of phone number.
 */
package com.syriren.makani.domain.user

interface InvalidPhoneChangeReasons {
    fun phoneChangeReason() : String
}
