package com.syriren.profile.contact.phone.presenter

/** Events for editing the contact phone number. */
sealed interface EditContactPhoneNumberEvent
