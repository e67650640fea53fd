/*
 * Computes the great-circle distance (haversine) and the initial compass bearing between two
 * Navigable points, converting their degree coordinates to radians first.
 */
@file:JvmName("NavigableKt")

package com.syriren.makani.common

import io.mehow.ruler.Distance
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun Navigable.distanceTo(other: Navigable): Distance {
    val oLatitude = other.latitude
    val oLongitude = other.longitude
    val lat = Math.toRadians(oLatitude - latitude)
    val lon = Math.toRadians(oLongitude - longitude)
    val a = Math.sin(lat / 2) * Math.sin(lat / 2) +
            Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(oLatitude)) *
            Math.sin(lon / 2) * Math.sin(lon / 2)
    // b is the central angle in radians, and the radius times b gives the arc length. For example,
    // points 1° of latitude apart give about 0.01745 × 6,371,000 ≈ 111 km.
    val b = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))

    return Navigable.earthRadius * b
}

fun Navigable.bearingTo(other: Navigable): Double {
    val fromLatitude = Math.toRadians(latitude)
    val fromLongitude = Math.toRadians(longitude)
    val toLatitude = Math.toRadians(other.latitude)
    val toLongitude = Math.toRadians(other.longitude)
    val longDiff = toLongitude - fromLongitude
    val y = sin(longDiff) * cos(toLatitude)
    val x = cos(fromLatitude) * sin(toLatitude) - sin(fromLatitude) * cos(toLatitude) * cos(
        longDiff
    )
    // atan2 gives −180 to 180 degrees, and adding 360 then taking mod 360 maps that to 0 up to
    // 360. For example, −90 becomes 270 (west) and 0 stays north.
    return (Math.toDegrees(atan2(y, x)) + 360)
        .mod(360.0)
}
