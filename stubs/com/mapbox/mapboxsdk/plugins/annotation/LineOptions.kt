// Stand-in for the Mapbox annotation plugin's LineOptions (plugin v9 0.9.0 is served, but its Lines belong to a
// native-drawn manager): what a new Line is made with.
package com.mapbox.mapboxsdk.plugins.annotation

import com.google.gson.JsonElement
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

class LineOptions {
    private var geometry: LineString? = null
    private var lineColor: String? = null
    private var lineWidth: Float? = null
    private var lineOpacity: Float? = null
    private var data: JsonElement? = null

    fun withLatLngs(latLngs: List<LatLng>) =
        apply { geometry = LineString.fromLngLats(latLngs.map { Point.fromLngLat(it.longitude, it.latitude) }) }
    fun withGeometry(geometry: LineString) = apply { this.geometry = geometry }
    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }
    fun withLineWidth(lineWidth: Float) = apply { this.lineWidth = lineWidth }
    fun withLineOpacity(lineOpacity: Float) = apply { this.lineOpacity = lineOpacity }
    fun withData(data: JsonElement?) = apply { this.data = data }

    internal fun build(id: Long): Line = Line(id, requireNotNull(geometry) { "geometry field is required" }).also {
        it.lineColor = lineColor
        it.lineWidth = lineWidth
        it.lineOpacity = lineOpacity
        it.data = data
    }
}
