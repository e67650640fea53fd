package com.syriren.makani.map

/**
 * Determines which map styles are supported by the app.
 * @property source The asset URI of the map style.
 */
enum class MapStyles(val source: String) {
    /**
     * Light styling.
     */
    MapStyleLight("asset://mapStyleLight.json"),

    /**
     * Dark styling.
     */
    MapStyleDark("asset://mapStyleDark.json"),

    /**
     * Satellite styling.
     */
    MapStyleSatellite("asset://mapStyleSatellite.json"),
}
