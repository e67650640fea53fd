/*
 * Shared preset Zoom values; for instance, 7 derives River and 30 derives Quantum.
 */
package com.syriren.makani.domain.map

object ZoomFactory {
    val UNIVERSE = Zoom(-1f)
    val EARTH = Zoom(0f)
    val CONTINENT = Zoom(4f)
    val ISLAND = Zoom(5f)
    val CITY = Zoom(7f)
    val STREET = Zoom(11f)
    val BUILDING = Zoom(14f)
    val MIN = Zoom(16f)
    val MAX = Zoom(30f)
}
