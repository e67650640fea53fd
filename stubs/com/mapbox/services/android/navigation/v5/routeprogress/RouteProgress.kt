// Stand-in for Mapbox Navigation v5's route progress (not served): where the user is along the route, its
// current leg and its current step, as MapboxNavigation works them out for each location. Distances are in
// metres, durations in seconds.
package com.mapbox.services.android.navigation.v5.routeprogress

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.Point

class RouteProgress(
    private val directionsRoute: DirectionsRoute,
    private val legIndex: Int,
    private val distanceRemaining: Double,
    private val durationRemaining: Double,
    private val currentLegProgress: RouteLegProgress,
    private val currentStepPoints: List<Point>,
    private val upcomingStepPoints: List<Point>?,
    private val currentState: RouteProgressState,
) {
    fun directionsRoute(): DirectionsRoute = directionsRoute
    fun legIndex(): Int = legIndex
    fun currentLeg(): RouteLeg = currentLegProgress.routeLeg()
    fun distanceRemaining(): Double = distanceRemaining
    fun distanceTraveled(): Double = (routeDistance() - distanceRemaining).coerceAtLeast(0.0)
    fun durationRemaining(): Double = durationRemaining
    fun fractionTraveled(): Float =
        if (routeDistance() > 0.0) (distanceTraveled() / routeDistance()).toFloat().coerceIn(0F, 1F) else 1F
    fun remainingWaypoints(): Int = (directionsRoute.legs().orEmpty().size - legIndex).coerceAtLeast(0)
    fun currentLegProgress(): RouteLegProgress = currentLegProgress
    fun currentStepPoints(): List<Point> = currentStepPoints
    fun upcomingStepPoints(): List<Point>? = upcomingStepPoints
    fun currentState(): RouteProgressState = currentState

    private fun routeDistance() = directionsRoute.distance() ?: 0.0
}

class RouteLegProgress(
    private val routeLeg: RouteLeg,
    private val stepIndex: Int,
    private val distanceRemaining: Double,
    private val durationRemaining: Double,
    private val currentStepProgress: RouteStepProgress,
) {
    private val steps: List<LegStep> get() = routeLeg.steps().orEmpty()

    fun routeLeg(): RouteLeg = routeLeg
    fun stepIndex(): Int = stepIndex
    fun distanceRemaining(): Double = distanceRemaining
    fun distanceTraveled(): Double = (legDistance() - distanceRemaining).coerceAtLeast(0.0)
    fun durationRemaining(): Double = durationRemaining
    fun fractionTraveled(): Float =
        if (legDistance() > 0.0) (distanceTraveled() / legDistance()).toFloat().coerceIn(0F, 1F) else 1F
    fun previousStep(): LegStep? = steps.getOrNull(stepIndex - 1)
    fun currentStep(): LegStep? = steps.getOrNull(stepIndex)
    fun upComingStep(): LegStep? = steps.getOrNull(stepIndex + 1)
    fun followOnStep(): LegStep? = steps.getOrNull(stepIndex + 2)
    fun currentStepProgress(): RouteStepProgress = currentStepProgress

    private fun legDistance() = routeLeg.distance() ?: 0.0
}

class RouteStepProgress(
    private val step: LegStep?,
    private val distanceRemaining: Double,
    private val durationRemaining: Double,
) {
    fun distanceRemaining(): Double = distanceRemaining
    fun distanceTraveled(): Double = (stepDistance() - distanceRemaining).coerceAtLeast(0.0)
    fun durationRemaining(): Double = durationRemaining
    fun fractionTraveled(): Float =
        if (stepDistance() > 0.0) (distanceTraveled() / stepDistance()).toFloat().coerceIn(0F, 1F) else 1F

    private fun stepDistance() = step?.distance() ?: 0.0
}
