/*
 * Draws the directions screen onto the map engine from a DirectionsMapModel. Stop pins are always
 * drawn first. With no selected path, the camera fits the source and destinations. With a selected
 * path, it draws the route or preview line, fits the camera over all paths, and adds one duration
 * window per alternative route. fitPointsOnMap clears the route and window layers that renderModel
 * would otherwise draw. Clicks on duration windows and on routes come back as one merged flow.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.common.bearingTo
import com.syriren.makani.common.distanceTo
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.toLocation
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.interactors.directions.DirectionsInteractor
import com.syriren.makani.map.interactors.directions.DirectionsMapModel
import com.syriren.makani.map.internal.DurationInfo
import com.syriren.makani.map.internal.MapEngine
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.LineString
import io.mehow.ruler.Distance
import javax.inject.Inject
import kotlinx.coroutines.flow.merge

@MapScope
internal class DirectionsMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseDrawingInteractor<DirectionsMapModel>(mapEngineProvider, MapDisplayMode.Directions),
    DirectionsInteractor {

    /**
     * Both click sources are merged into one flow, and events from either arrive in the order they
     * are emitted.
     */
    override suspend fun onPathClicks() = withEngine { engine ->
        val onWindowClicks = engine.durationInfoController
            .onWindowClicks()
        val onRouteClicks = engine.routeController
            .routeClicks()
        merge(onWindowClicks, onRouteClicks)
    }

    override suspend fun renderModel(
        engine: MapEngine,
        model: DirectionsMapModel
    ) {

        // Only a source or destination that is a Stop has a pin. Other entries are skipped, and
        // the source pin goes last in the list.
        engine.pinController.updatePins(
            model.destinations.mapNotNull { (it as? Stop)?.pin } + listOfNotNull((model.source as? Stop)?.pin)
        )

        // With no selected path, only the endpoints are shown and the rest of rendering is
        // skipped.
        if (model.selectedPath == null) {
            fitPointsOnMap(engine, model)
            return
        }

        // A missing mapbox response gives an empty route list instead of null.
        val routes = model
            .mapboxResponse
            ?.let { DirectionsResponse.fromJson(it.json) }
            ?.routes()
            .orEmpty()

        val selectedPath = model.selectedPath
        if (selectedPath is Path.Detailed) {
            // Sorting on a boolean puts false first, so the route whose geometry matches the
            // selected encoded path leads the list passed to addRoutes.
            routes
                .sortedBy { it.geometry() != selectedPath.encodedPath }
                .also(engine.routeController.route::addRoutes)
            engine
                .previewLineController
                .refreshLine()
        } else if (selectedPath is Path.Preview) {
            // A preview path is drawn as a line and any detailed routes are cleared, the reverse
            // of the detailed branch.
            engine
                .previewLineController
                .drawPreviewLine(selectedPath)
            engine
                .routeController
                .clearRoutes()
        }

        engine.cameraController.fitPaths(
            model.alternativePaths + selectedPath,
            model.insets
        )

        // Windows are only built for a detailed selection. Every alternative is cast to
        // Path.Detailed, so a preview alternative would throw. Each window holds the alternative's
        // duration minus the selected duration, plus the alternative's encoded path.
        val durationWindows = if (selectedPath is Path.Detailed) {
            val allLocations = model.alternativePaths
                .map { toLocations(it as Path.Detailed) }
            // These are the points that appear more than once across all alternatives plus the
            // selected path, compared by Location equality.
            val intersectedLocations = allLocations.flatten()
                .plus(toLocations(selectedPath))
                .groupBy { it }
                .filter { it.value.size > 1 }
                .keys
            // Each alternative's window goes at the middle of its first stretch not shared with
            // other paths. Leading shared points are dropped, the next unshared run is kept, and
            // its middle element is taken; for example, a run of 5 points gives index 2.
            allLocations.map { snapLocations ->
                snapLocations
                    .dropWhile { it in intersectedLocations }
                    .takeWhile { it !in intersectedLocations }
                    .let { it.getOrNull(it.size / 2) }
                    ?: if (snapLocations.size <= 2) {
                        snapLocations.first()
                    } else {
                        val centerIndex = snapLocations.size / 2
                        snapLocations[centerIndex].run {
                            destination(
                                distance = distanceTo(snapLocations[centerIndex + 1]) * 0.5,
                                bearing = bearingTo(snapLocations[centerIndex + 1])
                            )
                        }
                    }
            }
                .zip(model.alternativePaths.map { it as Path.Detailed })
                .map { (dragLocation, path) ->
                    DurationInfo(
                        dragLocation,
                        path.duration - selectedPath.duration,
                        path.encodedPath
                    )
                }
        } else {
            emptyList()
        }

        // This runs on both branches, so a preview selection passes an empty list.
        engine.durationInfoController.drawWindows(durationWindows)
    }

    /**
     * Clears routes and duration windows and refreshes the preview line before fitting the
     * endpoints.
     */
    private suspend fun fitPointsOnMap(
        engine: MapEngine,
        model: DirectionsMapModel
    ) {
        engine.routeController.clearRoutes()
        engine.previewLineController.refreshLine()
        engine.durationInfoController.clearWindows()

        val points = listOf(model.source) + model.destinations
        // A single point is widened into two points so the camera has an area to fit
        val fittablePoints = if (points.size == 1) {
            // There is one point only when destinations is empty. The two points lie 50 m north
            // and 50 m south of it, spanning 100 m.
            points.flatMap { domainLocationPoint ->
                val location = domainLocationPoint.toLocation()
                listOf(
                    location.destination(distance = Distance.ofMeters(50), bearing = 0.0),
                    location.destination(distance = Distance.ofMeters(50), bearing = 180.0)
                )
            }
        } else {
            points
        }
        engine.cameraController.fitPoints(
            fittablePoints,
            model.insets
        )
    }

    /**
     * Decodes the polyline at precision 6 into Location values, which are then compared by
     * equality when finding shared points.
     */
    private fun toLocations(path: Path.Detailed) = LineString
        .fromPolyline(path.encodedPath, 6)
        .coordinates()
        .map { Location(it.latitude(), it.longitude()) }
}
