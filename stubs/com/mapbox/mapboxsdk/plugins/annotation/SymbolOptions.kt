// Stand-in for the Mapbox annotation plugin's SymbolOptions (plugin v9 0.9.0 is served, but its Symbols belong
// to a native-drawn manager): what a new Symbol is made with.
package com.mapbox.mapboxsdk.plugins.annotation

import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

class SymbolOptions {
    private var geometry: Point? = null
    private var iconImage: String? = null
    private var iconSize: Float = 1f
    private var iconAnchor: String? = null
    private var iconOpacity: Float = 1f
    private var symbolSortKey: Float? = null
    private var textField: String? = null
    private var textAnchor: String? = null
    private var data: JsonElement? = null
    private var draggable = false

    fun withLatLng(latLng: LatLng) = apply { geometry = Point.fromLngLat(latLng.longitude, latLng.latitude) }
    fun withGeometry(geometry: Point) = apply { this.geometry = geometry }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconSize(iconSize: Float) = apply { this.iconSize = iconSize }
    fun withIconAnchor(iconAnchor: String) = apply { this.iconAnchor = iconAnchor }
    fun withIconOpacity(iconOpacity: Float) = apply { this.iconOpacity = iconOpacity }
    fun withSymbolSortKey(symbolSortKey: Float) = apply { this.symbolSortKey = symbolSortKey }
    fun withTextField(textField: String) = apply { this.textField = textField }
    fun withTextAnchor(textAnchor: String) = apply { this.textAnchor = textAnchor }
    fun withData(data: JsonElement?) = apply { this.data = data }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    /**
     * A missing geometry throws IllegalArgumentException here, whereas the plugin throws a plain
     * RuntimeException with the same message; the text anchor set by withTextAnchor is not given
     * to the Symbol, though the plugin passes it on.
     */
    internal fun build(id: Long): Symbol = Symbol(id, requireNotNull(geometry) { "geometry field is required" }).also {
        it.iconImage = iconImage
        it.iconSize = iconSize
        it.iconAnchor = iconAnchor
        it.iconOpacity = iconOpacity
        it.symbolSortKey = symbolSortKey
        it.textField = textField
        it.data = data
        it.isDraggable = draggable
    }
}
