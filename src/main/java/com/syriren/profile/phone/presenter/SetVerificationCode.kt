/*
 * Event carrying the verification code text as a raw string.
 */
package com.syriren.profile.phone.presenter

data class SetVerificationCode(val verificationCode: String) : EditPhoneNumberEvent
