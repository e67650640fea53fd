/*
 * A point given by latitude and longitude in degrees, plus Earth's mean radius for measuring
 * distances.
 */
package com.syriren.makani.common

import io.mehow.ruler.Distance

interface Navigable {
    val latitude: Double
    val longitude: Double

    companion object {
        val earthRadius = Distance.ofMeters(6_371_000)
    }
}
