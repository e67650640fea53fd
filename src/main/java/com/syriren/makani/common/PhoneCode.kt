/*
 * Pairs a country label with its numeric dialing code.
 */
package com.syriren.makani.common

data class PhoneCode(val country: String, val dialCode: Int)
