/*
 * Wraps a zoom value and derives its ZoomLevel from the value's integer part, truncated toward
 * zero.
 */
package com.syriren.makani.domain.map

/**
 * For example, 3.7 truncates to 3 and gives Earth, 22.9 gives Building, 23 and above give Quantum,
 * and -1 and below give Universe.
 */
data class Zoom(val value: Float) {
    // Overlapping bounds resolve to the first matching level
    val level = when (value.toInt()) {
        in 0..3 -> ZoomLevel.Earth
        in 3..4 -> ZoomLevel.Continent
        in 4..6 -> ZoomLevel.Island
        in 6..10 -> ZoomLevel.River
        in 10..13 -> ZoomLevel.City
        in 13..15 -> ZoomLevel.Road
        in 15..22 -> ZoomLevel.Building
        else -> if (value >= 22) ZoomLevel.Quantum else ZoomLevel.Universe

    }

    companion object {
        val UNIVERSE = Zoom(-1f)
    }
}
