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

class NavigationProgressCollector(
    private val collector: FlowCollector<NavigationUpdate.Progress>,
    private val controller: NavigationController
) : FlowCollector<RouteProgress> {

    override suspend fun emit(value: RouteProgress) {
        val progress = value.toProgress()
        if (progress != null) collector.emit(progress)
    }

    private fun RouteProgress.toProgress(): NavigationUpdate.Progress? {
        val leg = e() ?: return null

        val stepDistanceLeft = leg.e()?.b()?.toLong() ?: 0L
        val legDistanceLeft = Distance.e(leg.f())

        // Share of the current leg already travelled; a leg without length counts as fully travelled.
        val fractionTraveled = if (leg.i().h() > 0.0) {
            val distanceTraveled = (leg.i().h() - leg.f()).coerceAtLeast(0.0)
            (distanceTraveled / leg.i().h()).toFloat().coerceAtLeast(0F)
        } else {
            1F
        }
        val leftDuration = Duration.p((leg.i().m() * (1F - fractionTraveled).toDouble()).toLong())

        val bearing = currentStepPoints()
            .map { Location(latitude = it.latitude(), longitude = it.longitude()) }
            .let {
                when {
                    it.isNotEmpty() -> {
                        val newBearing = bearingTo(from = it.first(), to = it.last())
                        Bearing(newBearingDegrees = newBearing, newBearingConfidence = 0.0)
                    }
                    else -> null
                }
            }

        val distanceLeft = legDistanceLeft.coerceAtLeast(Distance.f(1L))
        val routeIndex = n()
        val remaining = Distance.f(h().toLong()).coerceAtLeast(Distance.f(1L))
        val durationLeft = leftDuration.coerceAtLeast(Duration.m(1L))

        val instructions = leg.c()?.e()?.firstOrNull()
        val instruction = instructions?.f()?.n()
        val streetName = leg.l()?.t()?.m()?.takeIf { it != instruction }

        val modifier = instructions?.f()?.m() ?: ""
        val maneuverDirection = ManeuverDirection.values()
            .firstOrNull { it.label.equals(modifier, ignoreCase = true) }
            ?: ManeuverDirection.Unknown

        val type = instructions?.f()?.type() ?: ""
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
