/*
 * Pairs a Bounds value with a zoom level kept as a Double.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.map.Bounds

data class BoundsWithRawZoom(
    val bounds: Bounds,
    val zoomLevel: Double
)
