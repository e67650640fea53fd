/*
 * Event carrying a new phone number entered for the edit.
 */
package com.syriren.profile.phone.presenter

import com.syriren.makani.common.PhoneNumber

data class SetPhoneNumber(val phoneNumber: PhoneNumber) : EditPhoneNumberEvent
