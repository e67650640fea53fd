/*
 * Closed set of directions events for stop edits, route choices and navigation; being sealed, a
 * `when` over it can be checked for exhaustiveness.
 */
package com.syriren.makani.directions.presenter

import arrow.core.Either
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.PinId

sealed interface DirectionsEvent {

    data class Route(
        val stops: List<PinId?>,
        val motionType: MotionType,
    ) : DirectionsEvent

    data class AddStop(val stop: Either<Any, Stop>, val index: Int) : DirectionsEvent {
        /**
         * Wraps an already known stop in `Either.Right`, so such callers need not build the
         * `Either` themselves.
         */
        constructor(stop: Stop, index: Int) : this(Either.Right(stop), index)
    }

    data class MoveStop(val from: Int, val to: Int) : DirectionsEvent

    data class RemoveStop(val index: Int) : DirectionsEvent

    data class SelectRoute(val encodedPath: String) : DirectionsEvent

    /**
     * Carries no data, so one shared instance serves every use.
     */
    object Navigate : DirectionsEvent

    data class RestoreStops(val stopIds: List<PinId?>) : DirectionsEvent
}
