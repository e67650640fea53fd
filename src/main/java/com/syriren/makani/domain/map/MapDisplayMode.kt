package com.syriren.makani.domain.map

/**
 * What the map is currently showing; each map interactor draws in one mode.
 */
enum class MapDisplayMode {
    Directions,
    Navigation,
    Nearby,
    PickLocation,
    Search,
}
