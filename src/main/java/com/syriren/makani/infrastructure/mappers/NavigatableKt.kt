/*
 * Builds a Mapbox coordinate string of longitude,latitude pairs joined by semicolons, for example
 * "36.3,33.5;36.28,33.51".
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.common.Navigable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * US symbols force a dot as the decimal separator; at most six decimals are kept and trailing
 * zeros are dropped.
 */
private val coordinateFormat = DecimalFormat("0.######", DecimalFormatSymbols(Locale.US))

fun List<Navigable>.toMapboxCoordinates(): String {
    return joinToString(";") {
        val longitude = coordinateFormat.format(it.longitude)
        val latitude = coordinateFormat.format(it.latitude)

        "$longitude,$latitude"
    }
}
