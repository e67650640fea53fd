// Stand-in for Mapbox Navigation v5's MapboxNavigation (not served; its route following runs in a native
// navigator). Once startNavigation(route) is called it takes the locations of its LocationEngine (by default the
// device's, as in the SDK) and, for each, finds the nearest point of the current leg's step geometries: it reports
// the progress (distance and duration remaining, step and leg index) with the location (moved onto the route
// when snapToRoute is on), off route when the location is farther than offRouteThreshold from the leg, the
// steps' voice instructions as milestones when they come due, and arrival at the end of the last leg.
package com.mapbox.services.android.navigation.v5.navigation

import android.content.Context
import android.location.Location
import android.os.Looper
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.services.android.navigation.v5.milestone.MilestoneEventListener
import com.mapbox.services.android.navigation.v5.milestone.VoiceInstructionMilestone
import com.mapbox.services.android.navigation.v5.offroute.OffRouteListener
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import com.mapbox.services.android.navigation.v5.routeprogress.RouteLegProgress
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState
import com.mapbox.services.android.navigation.v5.routeprogress.RouteStepProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import java.util.concurrent.CopyOnWriteArrayList

class MapboxNavigation @JvmOverloads constructor(
    context: Context,
    val accessToken: String,
    var options: MapboxNavigationOptions = MapboxNavigationOptions.builder().build(),
    locationEngine: LocationEngine = LocationEngineProvider.getBestLocationEngine(context.applicationContext),
) {
    private val progressChangeListeners = CopyOnWriteArrayList<ProgressChangeListener>()
    private val offRouteListeners = CopyOnWriteArrayList<OffRouteListener>()
    private val milestoneEventListeners = CopyOnWriteArrayList<MilestoneEventListener>()
    private val navigationEventListeners = CopyOnWriteArrayList<NavigationEventListener>()

    var locationEngine: LocationEngine = locationEngine
        set(value) {
            val running = isRunning
            if (running) field.removeLocationUpdates(locationCallback)
            field = value
            if (running) requestLocations()
        }

    var route: DirectionsRoute? = null
        private set
    var isRunning = false
        private set

    private var legIndex = 0
    private var stepIndex = 0
    private val announced = mutableSetOf<Triple<Int, Int, Int>>()

    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.lastLocation?.let(::onLocation)
        }

        override fun onFailure(exception: Exception) {}
    }

    fun addProgressChangeListener(listener: ProgressChangeListener) { progressChangeListeners += listener }
    /**
     * A null listener removes nothing from these lists here, whereas in the SDK passing null to
     * any of these remove methods clears every listener of that kind.
     */
    fun removeProgressChangeListener(listener: ProgressChangeListener?) { progressChangeListeners -= listener }
    fun addOffRouteListener(listener: OffRouteListener) { offRouteListeners += listener }
    fun removeOffRouteListener(listener: OffRouteListener?) { offRouteListeners -= listener }
    fun addMilestoneEventListener(listener: MilestoneEventListener) { milestoneEventListeners += listener }
    fun removeMilestoneEventListener(listener: MilestoneEventListener?) { milestoneEventListeners -= listener }
    fun addNavigationEventListener(listener: NavigationEventListener) { navigationEventListeners += listener }
    fun removeNavigationEventListener(listener: NavigationEventListener?) { navigationEventListeners -= listener }

    /** Starts following [directionsRoute], or switches to it (a new route after a reroute) while running. */
    fun startNavigation(directionsRoute: DirectionsRoute) {
        route = directionsRoute
        legIndex = 0
        stepIndex = 0
        announced.clear()
        if (!isRunning) {
            isRunning = true
            requestLocations()
            navigationEventListeners.forEach { it.onRunning(true) }
        }
    }

    fun stopNavigation() {
        if (!isRunning) return
        isRunning = false
        locationEngine.removeLocationUpdates(locationCallback)
        navigationEventListeners.forEach { it.onRunning(false) }
    }

    fun onDestroy() {
        stopNavigation()
        progressChangeListeners.clear()
        offRouteListeners.clear()
        milestoneEventListeners.clear()
        navigationEventListeners.clear()
    }

    @Suppress("MissingPermission")
    private fun requestLocations() {
        locationEngine.getLastLocation(locationCallback)
        locationEngine.requestLocationUpdates(
            LocationEngineRequest.Builder(1_000L).setFastestInterval(500L).build(),
            locationCallback,
            Looper.getMainLooper(),
        )
    }

    private fun onLocation(location: Location) {
        val route = route?.takeIf { isRunning } ?: return
        val legs = route.legs().orEmpty()
        val leg = legs.getOrNull(legIndex) ?: return
        val steps = leg.steps().orEmpty()
        val precision = if (route.routeOptions()?.geometries() == "polyline") Constants.PRECISION_5 else Constants.PRECISION_6
        val stepPoints = steps.map { step -> step.geometry()?.let { LineString.fromPolyline(it, precision).coordinates() }.orEmpty() }
        val point = Point.fromLngLat(location.longitude, location.latitude)

        // The nearest point on the steps from the current one on (the user does not go back along the leg)
        var best: Nearest? = null
        for (index in stepIndex until steps.size) {
            val nearest = nearest(point, stepPoints[index]) ?: continue
            if (best == null || nearest.distance < best.distance) best = nearest.copy(stepIndex = index)
        }
        best ?: return
        stepIndex = best.stepIndex

        val step = steps[stepIndex]
        val stepLength = TurfMeasurement.length(LineString.fromLngLats(stepPoints[stepIndex]), TurfConstants.UNIT_METERS)
        val stepFractionLeft = if (stepLength > 0.0) (1.0 - best.along / stepLength).coerceIn(0.0, 1.0) else 0.0
        val stepDistanceLeft = step.distance() * stepFractionLeft
        val stepDurationLeft = step.duration() * stepFractionLeft
        val laterSteps = steps.drop(stepIndex + 1)
        val legDistanceLeft = stepDistanceLeft + laterSteps.sumOf { it.distance() }
        val legDurationLeft = stepDurationLeft + laterSteps.sumOf { it.duration() }
        val laterLegs = legs.drop(legIndex + 1)
        val routeDistanceLeft = legDistanceLeft + laterLegs.sumOf { it.distance() ?: 0.0 }
        val routeDurationLeft = legDurationLeft + laterLegs.sumOf { it.duration() ?: 0.0 }

        val offRoute = options.enableOffRouteDetection() && best.distance > options.offRouteThreshold()
        val arrived = legDistanceLeft <= options.metersRemainingTillArrival()
        // Only these two states are ever reported here, whereas the SDK's navigator also reports
        // states such as ROUTE_INITIALIZED and LOCATION_STALE.
        val state = when {
            arrived && laterLegs.isEmpty() -> RouteProgressState.ROUTE_ARRIVED
            else -> RouteProgressState.LOCATION_TRACKING
        }
        val progress = RouteProgress(
            directionsRoute = route,
            legIndex = legIndex,
            distanceRemaining = routeDistanceLeft,
            durationRemaining = routeDurationLeft,
            currentLegProgress = RouteLegProgress(
                routeLeg = leg,
                stepIndex = stepIndex,
                distanceRemaining = legDistanceLeft,
                durationRemaining = legDurationLeft,
                currentStepProgress = RouteStepProgress(step, stepDistanceLeft, stepDurationLeft),
            ),
            currentStepPoints = stepPoints[stepIndex],
            upcomingStepPoints = stepPoints.getOrNull(stepIndex + 1),
            currentState = state,
        )

        if (offRoute) offRouteListeners.forEach { it.userOffRoute(location) }
        val reported = if (options.snapToRoute() && !offRoute) snapped(location, best) else location
        progressChangeListeners.forEach { it.onProgressChange(reported, progress) }
        // Only voice instruction milestones are raised here, whereas with default milestones
        // enabled the SDK also raises a BannerInstructionMilestone for each step's banner
        // instructions.
        if (!offRoute && options.defaultMilestonesEnabled()) announce(step, stepDistanceLeft, progress)

        if (arrived && laterLegs.isNotEmpty() && options.enableAutoIncrementLegIndex()) {
            legIndex++
            stepIndex = 0
        }
    }

    /** Raises each voice instruction of [step] that has come due (at most once per instruction). */
    private fun announce(step: LegStep, stepDistanceLeft: Double, progress: RouteProgress) {
        step.voiceInstructions().orEmpty().forEachIndexed { index, instruction ->
            val dueAt = instruction.distanceAlongGeometry() ?: return@forEachIndexed
            if (stepDistanceLeft <= dueAt && announced.add(Triple(legIndex, stepIndex, index))) {
                val milestone = VoiceInstructionMilestone(identifier = index, instruction = instruction)
                milestoneEventListeners.forEach { it.onMilestoneEvent(progress, milestone.announcement, milestone) }
            }
        }
    }

    private data class Nearest(val stepIndex: Int, val point: Point, val distance: Double, val along: Double, val bearing: Double?)

    private fun nearest(point: Point, line: List<Point>): Nearest? = when {
        line.isEmpty() -> null
        line.size == 1 || line.distinct().size == 1 ->
            Nearest(0, line[0], TurfMeasurement.distance(point, line[0], TurfConstants.UNIT_METERS), 0.0, null)
        else -> {
            val feature = TurfMisc.nearestPointOnLine(point, line, TurfConstants.UNIT_METERS)
            val index = feature.getNumberProperty("index").toInt().coerceIn(0, line.size - 2)
            Nearest(
                stepIndex = 0,
                point = feature.geometry() as Point,
                distance = feature.getNumberProperty("dist").toDouble(),
                // turf 5.0.0 gives the segment index and the distance, not the distance along the line
                along = TurfMeasurement.length(LineString.fromLngLats(line.subList(0, index + 1)), TurfConstants.UNIT_METERS) +
                    TurfMeasurement.distance(line[index], feature.geometry() as Point, TurfConstants.UNIT_METERS),
                bearing = TurfMeasurement.bearing(line[index], line[index + 1]),
            )
        }
    }

    private fun snapped(location: Location, nearest: Nearest) = Location(location).apply {
        latitude = nearest.point.latitude()
        longitude = nearest.point.longitude()
        nearest.bearing?.let { bearing = ((it + 360.0) % 360.0).toFloat() }
    }
}
