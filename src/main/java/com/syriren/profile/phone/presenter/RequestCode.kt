/*
 * Payload-free event, one shared instance, asking to request a verification code.
 */
package com.syriren.profile.phone.presenter

object RequestCode : EditPhoneNumberEvent
