/*
 * Shows a preview path as a dashed line through a LineManager: drawPreviewLine replaces whatever
 * line exists with one through the path's points, and refreshLine removes all lines again.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.domain.map.Path
import com.syriren.makani.map.MapView
import com.syriren.makani.map.internal.toLatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions

class PreviewLineController(mapView: MapView, map: MapboxMap, style: Style) {

    private val context = mapView.context

    val lineManager = LineManager(mapView, map, style).apply {
        // Dashes are 0.6 line widths long with gaps of 2 line widths.
        lineDasharray = arrayOf(0.6f, 2f)
    }

    // Removes all lines, if there are any, and refreshes the source
    fun refreshLine() {
        // Returning early skips a source update when there is nothing to remove.
        if (lineManager.annotations.isEmpty()) return

        lineManager.annotations.clear()
        lineManager.updateSource()
    }

    // Replaces the line with the straight segments of the preview path
    fun drawPreviewLine(path: Path.Preview) {
        lineManager.deleteAll()
        lineManager.create(
            LineOptions()
                .withLatLngs(path.pathLocations.map { it.toLatLng() })
                .withLineWidth(LINE_WIDTH)
        )
    }

    private companion object {
        const val LINE_WIDTH = 4f
    }
}
