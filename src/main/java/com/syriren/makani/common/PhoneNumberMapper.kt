/*
 * Turns a raw string into a PhoneNumber through one parse method.
 */
package com.syriren.makani.common

interface PhoneNumberMapper {
    fun parse(string: String): PhoneNumber
}
