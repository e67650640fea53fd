/*
 * Event carrying a new phone number for the contact editor.
 */
package com.syriren.profile.contact.phone.presenter

import com.syriren.makani.common.PhoneNumber

data class SetPhoneNumber(val phoneNumber: PhoneNumber) : EditContactPhoneNumberEvent
