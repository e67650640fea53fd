package com.syriren.profile.contact.phone.presenter

/** Requests changing the contact phone number. */
object ChangeNumber : EditContactPhoneNumberEvent
