/*
 * Draws route polylines through a LineManager and finds which alternative route a tap hit. draw
 * stores the routes and rebuilds every line, creating lines only while isVisible is true;
 * updateVisibility sets the flag and redraws the stored routes. linesByRoute pairs each drawn line
 * with its route, so alternativeRouteAt can hit-test the lines in screen pixels.
 */
package com.syriren.makani.map.route

import android.graphics.PointF
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.Line
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import kotlin.math.hypot

/**
 * The lines of the routes shown on the map: the alternatives first, the primary route drawn last, above them.
 * The lines are drawn only while the route line is visible.
 */
class MapRouteLine(private val mapView: MapView, private val mapboxMap: MapboxMap) {

    /**
     * Requires the map's style to be loaded at construction; a null style throws at the !!.
     */
    private val lineManager = LineManager(mapView, mapboxMap, mapboxMap.getStyle()!!)

    val layerIds = listOf(ALTERNATIVE_ROUTE_LAYER_ID, PRIMARY_ROUTE_LAYER_ID)

    /**
     * Setting this directly does not redraw. Only draw and updateVisibility apply it.
     */
    var isVisible = false

    /** The routes shown, the primary one first. */
    var routes: List<DirectionsRoute> = emptyList()
        private set

    private var linesByRoute: List<Pair<DirectionsRoute, Line>> = emptyList()

    fun updateVisibility(isVisible: Boolean, layerIds: List<String>) {
        // An empty list returns without changing visibility. Otherwise the list is only checked
        // and never used.
        if (layerIds.isEmpty()) return
        this.isVisible = isVisible
        draw(routes)
    }

    fun draw(routes: List<DirectionsRoute>) {
        this.routes = routes
        // Every call removes all of this manager's lines first, so draw replaces the lines rather
        // than adding to them. With isVisible false it only clears them.
        lineManager.deleteAll()
        linesByRoute = if (!isVisible) {
            emptyList()
        } else {
            // withIndex runs before reversing, so index is still the position in routes; for three
            // routes the creation order is 2, 1, 0. A route without geometry gets no line but
            // stays in routes.
            routes.withIndex().reversed().mapNotNull { (index, route) ->
                val geometry = route.geometry() ?: return@mapNotNull null
                // PRECISION_6 decodes the polyline as encoded with six decimal places.
                val line = lineManager.create(
                    LineOptions()
                        .withGeometry(LineString.fromPolyline(geometry, Constants.PRECISION_6))
                        .withLineColor(if (index == 0) PRIMARY_ROUTE_COLOR else ALTERNATIVE_ROUTE_COLOR)
                        .withLineWidth(LINE_WIDTH)
                )
                route to line
            }
        }
    }

    /** The alternative route drawn within the click radius of [point], if any. */
    fun alternativeRouteAt(point: LatLng): DirectionsRoute? {
        val projection = mapboxMap.projection
        val click = projection.toScreenLocation(point)
        // Converts 16 dp to pixels. At a density of 2.75 the radius is 44 px.
        val radius = CLICK_RADIUS_DP * mapView.resources.displayMetrics.density
        // The primary route is excluded by equality with the first of routes. Each remaining
        // line's coordinates are projected to the screen and tested segment by segment, and the
        // first line with a segment within the radius wins. linesByRoute is in reversed order, so
        // later alternatives are tested first. When nothing is drawn, the result is null.
        return linesByRoute
            .filter { (route, _) -> route != routes.firstOrNull() }
            .firstOrNull { (_, line) ->
                line.geometry.coordinates()
                    .map { coordinate -> projection.toScreenLocation(LatLng(coordinate.latitude(), coordinate.longitude())) }
                    .zipWithNext()
                    .any { (start, end) -> distanceToSegment(click, start, end) <= radius }
            }
            ?.first
    }

    /** The distance from [point] to the nearest point of the segment from [start] to [end]. */
    private fun distanceToSegment(point: PointF, start: PointF, end: PointF): Double {
        // Projects point onto the segment with t clamped to 0..1, so the nearest point stays
        // between the ends. Start (0,0), end (10,0) and point (4,3) give t = 0.4 and a distance of
        // 3. Point (15,3) clamps t from 1.5 to 1, giving hypot(-5,-3) ≈ 5.83.
        val dx = end.x - start.x
        val dy = end.y - start.y
        val lengthSquared = dx * dx + dy * dy
        // A zero-length segment sets t to 0, which gives the distance to start.
        val t = if (lengthSquared == 0f) 0f else (((point.x - start.x) * dx + (point.y - start.y) * dy) / lengthSquared).coerceIn(0f, 1f)
        return hypot((start.x + t * dx - point.x).toDouble(), (start.y + t * dy - point.y).toDouble())
    }

    private companion object {
        const val PRIMARY_ROUTE_LAYER_ID = "mapbox-navigation-route-layer"
        const val ALTERNATIVE_ROUTE_LAYER_ID = "mapbox-navigation-route-alternative-layer"
        const val PRIMARY_ROUTE_COLOR = "#3887BE"
        const val ALTERNATIVE_ROUTE_COLOR = "#8694A5"
        const val LINE_WIDTH = 6f
        const val CLICK_RADIUS_DP = 16f
    }
}
