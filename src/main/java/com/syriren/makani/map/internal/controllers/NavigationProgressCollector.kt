/*
 * Turns each route progress snapshot into a NavigationUpdate.Progress and forwards it to the
 * wrapped collector. From the current leg it works out the share already travelled and scales the
 * leg's planned duration by the share left. It takes the bearing from the current step's points
 * and maps the first banner instruction's modifier and type onto enum values. Distances and the
 * duration are clamped to a minimum before they are emitted.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.common.bearingTo
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.map.interactors.navigation.ManeuverDirection
import com.syriren.makani.map.interactors.navigation.ManeuverType
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.map.interactors.navigation.NextStep
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import io.mehow.ruler.Distance
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Duration

internal class NavigationProgressCollector(
    private val collector: FlowCollector<NavigationUpdate.Progress>,
    private val controller: NavigationController
) : FlowCollector<RouteProgress> {

    override suspend fun emit(value: RouteProgress) {
        val progress = value.toProgress()
        if (progress != null) collector.emit(progress)
    }

    private fun RouteProgress.toProgress(): NavigationUpdate.Progress? {
        val leg = currentLegProgress()

        val stepDistanceLeft = leg.currentStepProgress().distanceRemaining().toLong()
        val legDistanceLeft = Distance.e(leg.distanceRemaining())

        // Share of the current leg already travelled; a leg without length counts as fully travelled.
        val legDistance = leg.routeLeg().distance() ?: 0.0
        val fractionTraveled = if (legDistance > 0.0) {
            // Clamped at zero so that a remaining distance longer than the leg, such as 1200 left
            // of 1000, gives a fraction of 0 rather than a negative one.
            val distanceTraveled = (legDistance - leg.distanceRemaining()).coerceAtLeast(0.0)
            (distanceTraveled / legDistance).toFloat().coerceAtLeast(0F)
        } else {
            1F
        }
        // Example: a 600 s leg with 0.25 travelled gives 600 × 0.75 = 450 s left. A missing
        // duration gives zero, which is later raised to one second.
        val leftDuration = Duration.ofSeconds(((leg.routeLeg().duration() ?: 0.0) * (1F - fractionTraveled).toDouble()).toLong())

        val bearing = currentStepPoints()
            .map { Location(latitude = it.latitude(), longitude = it.longitude()) }
            .let {
                when {
                    it.isNotEmpty() -> {
                        // Uses only the step's first and last points, so bends in between are
                        // ignored, and the accuracy is fixed at zero.
                        val newBearing = it.first().bearingTo(it.last())
                        Bearing(value = newBearing, accuracy = 0.0)
                    }
                    else -> null
                }
            }

        // This and the clamps below keep each value no lower than Distance.f(1L), or one second
        // for the duration.
        val distanceLeft = legDistanceLeft.coerceAtLeast(Distance.f(1L))
        val routeIndex = remainingWaypoints()
        // toLong truncates the fractional part before conversion.
        val remaining = Distance.f(distanceRemaining().toLong()).coerceAtLeast(Distance.f(1L))
        val durationLeft = leftDuration.coerceAtLeast(Duration.ofSeconds(1L))

        val instructions = leg.currentStep()?.bannerInstructions()?.firstOrNull()
        val instruction = instructions?.primary()?.text()
        // Null when there is no upcoming step, or when its name equals the instruction text.
        val streetName = leg.upComingStep()?.name()?.takeIf { it != instruction }

        val modifier = instructions?.primary()?.modifier() ?: ""
        // Matches against each label ignoring case. A missing modifier becomes the empty string
        // and ends as Unknown unless some label is empty.
        val maneuverDirection = ManeuverDirection.values()
            .firstOrNull { it.label.equals(modifier, ignoreCase = true) }
            ?: ManeuverDirection.Unknown

        val type = instructions?.primary()?.type() ?: ""
        val maneuverType = ManeuverType.values()
            .firstOrNull { it.label.equals(type, ignoreCase = true) }
            ?: ManeuverType.Unknown

        val nextStep = NextStep(
            instruction,
            streetName,
            maneuverDirection,
            maneuverType,
            Distance.f(stepDistanceLeft).coerceAtLeast(Distance.f(1L))
        )

        // The arguments are positional, so their order must follow the Progress constructor.
        return NavigationUpdate.Progress(
            bearing,
            distanceLeft,
            remaining,
            durationLeft,
            nextStep,
            routeIndex
        )
    }
}
