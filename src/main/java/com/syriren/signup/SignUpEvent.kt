/*
 * Marker root for sign-up events, which PhoneNumberEvent extends.
 */
package com.syriren.signup

sealed interface SignUpEvent
