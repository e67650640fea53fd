/*
 * Wraps a city identifier string so it cannot mix with other strings.
 */
package com.syriren.makani.domain.city

@JvmInline
value class CityId(val value: String)
