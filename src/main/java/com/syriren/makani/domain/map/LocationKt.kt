package com.syriren.makani.domain.map

import com.syriren.makani.common.Navigable

/**
 * The [Location] of this navigable point.
 */
fun Navigable.toLocation(): Location = this as? Location ?: Location(latitude, longitude)

/**
 * "latitude,longitude" of [location], the form [Location.parse] reads back.
 */
fun toCoordinateString(location: Navigable): String = location.toLocation().toCoordinateString()
