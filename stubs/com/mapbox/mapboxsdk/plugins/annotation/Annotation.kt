// Stand-in for the Mapbox annotation plugin's Annotation (plugin v9 0.9.0 is served, but its managers draw
// through native layers): an annotation's id, geometry and custom data, as plain state.
package com.mapbox.mapboxsdk.plugins.annotation

import com.google.gson.JsonElement
import com.mapbox.geojson.Geometry

abstract class Annotation<T : Geometry> internal constructor(val id: Long, var geometry: T) {
    var data: JsonElement? = null
    var isDraggable: Boolean = false
}
