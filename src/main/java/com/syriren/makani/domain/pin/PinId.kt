/*
 * Sealed pin identifier exposing a string value; each implementation decides equality.
 */
package com.syriren.makani.domain.pin

sealed interface PinId {
    val value: String
}
