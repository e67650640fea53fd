// Stand-in for the Mapbox annotation plugin's LineManager (plugin v9 0.9.0 is served, but it draws through native
// layers): the lines and the manager's line settings as plain state.
package com.mapbox.mapboxsdk.plugins.annotation

import androidx.collection.LongSparseArray
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

class LineManager @JvmOverloads constructor(
    mapView: MapView,
    mapboxMap: MapboxMap,
    style: Style,
    val belowLayerId: String? = null,
) {
    val annotations = LongSparseArray<Line>()
    private var nextId = 0L

    var lineDasharray: Array<Float>? = null
    var lineCap: String? = null

    fun create(options: LineOptions): Line = options.build(nextId++).also {
        annotations.put(it.id, it)
        updateSource()
    }

    fun create(options: List<LineOptions>): List<Line> = options.map { it.build(nextId++) }.onEach {
        annotations.put(it.id, it)
    }.also { updateSource() }

    fun update(line: Line) {
        annotations.put(line.id, line)
        updateSource()
    }

    fun delete(line: Line) {
        annotations.remove(line.id)
        updateSource()
    }

    fun deleteAll() {
        annotations.clear()
        updateSource()
    }

    /** Nothing is drawn here: the lines are the state. */
    fun updateSource() {}

    fun onDestroy() = annotations.clear()
}
