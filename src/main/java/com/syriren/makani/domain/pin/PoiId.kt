/*
 * Point-of-interest pin id; equality follows its string value.
 */
package com.syriren.makani.domain.pin

data class PoiId(override val value: String): PinId
