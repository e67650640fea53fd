package com.syriren.makani.domain.map

/**
 * A heading in degrees clockwise from north, with its [accuracy] in degrees.
 */
data class Bearing(
    val value: Double,
    val accuracy: Double,
)
