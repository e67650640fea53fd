// Stand-in for the Mapbox annotation plugin's Line (plugin v9 0.9.0 is served, but its managers draw through
// native layers): a line's points and paint, as plain state.
package com.mapbox.mapboxsdk.plugins.annotation

import com.mapbox.geojson.LineString

class Line internal constructor(id: Long, geometry: LineString) : Annotation<LineString>(id, geometry) {
    var lineColor: String? = null
    var lineWidth: Float? = null
    var lineOpacity: Float? = null
}
