// Stand-in for the Mapbox annotation plugin's Symbol (plugin v9 0.9.0 is served, but its managers draw through
// native layers): a symbol's position, icon and sort key, as plain state; changes show once the manager's
// update(symbol) is called.
package com.mapbox.mapboxsdk.plugins.annotation

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

class Symbol internal constructor(id: Long, geometry: Point) : Annotation<Point>(id, geometry) {
    var iconImage: String? = null
    var iconSize: Float = 1f
    var iconAnchor: String? = null
    var iconOpacity: Float = 1f
    var symbolSortKey: Float? = null
    var textField: String? = null

    var latLng: LatLng
        get() = LatLng(geometry.latitude(), geometry.longitude())
        set(value) {
            geometry = Point.fromLngLat(value.longitude, value.latitude)
        }
}
