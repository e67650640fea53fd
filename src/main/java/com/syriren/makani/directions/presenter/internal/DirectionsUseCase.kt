/*
 * Turns route events into a stream of update functions for the directions model. Two merged
 * branches feed it. The first reacts to every distinct event by clearing the destinations while
 * keeping the motion type. The second reacts only to changed pins or motion type, resolves them
 * into a source and stops, and cancels any lookup still running. Each update is chained with a
 * directions fetch that reads the model the update just produced.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.common.Navigable
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

/**
 * getStop resolves a pin into a Stop and is used for both the source and the destinations.
 */
class DirectionsUseCase(
    private val mapRepository: MapRepository,
    private val directionsErrorHandler: DirectionsErrorHandler,
    private val mapEvents: MapEvents,
    private val getStop: suspend (PinId) -> Stop,
) : UseCase<DirectionsEvent.Route, DirectionsUiModel> {

    /**
     * The first branch emits before any pin is resolved, so its update has no destinations and the
     * chained fetch leaves the model alone until the second branch fills them in.
     */
    override fun transform(events: Flow<DirectionsEvent.Route>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        listOf(
            events
                .distinctUntilChanged()
                .transform { (_, motionType) ->
                    emit(points(emptyList(), motionType))
                },
            events
                .map { (pins, motionType) -> pins to motionType }
                .distinctUntilChanged()
                .flatMapLatest { (pins, motionType) ->
                    // the first stop is the start, the others are the destinations
                    flow { emit(Triple(getSource(pins.firstOrNull()), getDestinations(pins.drop(1)), motionType)) }
                }
                .map { (source, stops, motionType) -> points(stops, motionType, source) },
        )
            .merge()
            // every update is followed by a fresh directions lookup
            .afterEach { directions() }

    private fun directions(): suspend (DirectionsUiModel) -> DirectionsUiModel = update@{ model ->
        val start = model.source.fold<Navigable?>({ it }, { it }) ?: return@update model
        // Empty destinations skip the fetch, which is what happens after every clearing update
        // from the first branch.
        val destinations = model.destinations.takeIf { it.isNotEmpty() } ?: return@update model
        val motionType = model.motionType
        // The last destination is the end point and the earlier ones are waypoints: for
        // destinations A, B, C the waypoints are A, B and the end is C.
        val response = mapRepository.fetchDirections(
            start,
            destinations.dropLast(1),
            destinations.last(),
            motionType,
            null,
        )
        // A success replaces the directions, clears any error and selects the first path.
        when (response) {
            is Response.Success ->
                model.copy(
                    directions = response.value,
                    destinations = destinations,
                    isLoading = false,
                    errorMessage = null,
                    selectedPathIndex = 0,
                )

            is Response.Failure ->
                if (model.directions != null && model.motionType == model.previousMotionType) {
                    // The earlier directions are kept only when some exist and the motion type is
                    // the same as before the last points update.
                    model.copy(
                        isLoading = false,
                        errorMessage = directionsErrorHandler.errorMessageFor(response),
                    )
                } else {
                    // Otherwise a single preview path from the start through all destinations
                    // stands in, so the failure still shows a route.
                    model.copy(
                        directions = Directions(
                            listOf(
                                Path.Preview(start, destinations, motionType)
                            )
                        ),
                        isLoading = false,
                        errorMessage = directionsErrorHandler.errorMessageFor(response),
                        selectedPathIndex = 0,
                    )
                }
        }
    }

    /**
     * A null source keeps the model's current source. A location source becomes the UserLocation
     * marker, so the first entry of stops is Left(UserLocation) for a location or Right(stop) for
     * a pin.
     */
    private fun points(
        destination: List<Stop>,
        motionType: MotionType,
        source: Either<Stop, Location?>? = null,
    ): suspend (DirectionsUiModel) -> DirectionsUiModel = { model ->
        val newSource = source ?: model.source
        val start = newSource.map { DirectionsUiModel.UserLocation }
        val nonEmpty = destination.isNotEmpty()
        val refresh = when (destination.firstOrNull()) {
            // Directions and the selected path survive only when the first destination is
            // unchanged; two empty lists also match, since both firsts are null.
            model.destinations.firstOrNull() -> true
            else -> false
        }
        model.copy(
            source = newSource,
            directions = if (refresh) model.directions else null,
            destinations = destination,
            stops = listOf(start.swap()) + destination.map { Either.Right(it) },
            motionType = motionType,
            isLoading = nonEmpty,
            selectedPathIndex = if (refresh) {
                model.selectedPathIndex
            } else {
                // Any other first destination drops the old directions, so the selection restarts
                // at the first path.
                0
            },
            previousMotionType = model.motionType,
        )
    }

    // a missing start pin stands for the user's location
    private suspend fun getSource(pin: PinId?): Either<Stop, Location?> =
        if (pin == null) Either.Right(mapEvents.location.value) else Either.Left(getStop(pin))

    // a missing pin stands for the current location
    private suspend fun getDestinations(pins: List<PinId?>): List<Stop> =
        pins.map { getStop(it ?: LocationId(mapEvents.location.filterNotNull().first())) }
}

// Runs the [next] update, made afresh, after each update of the flow.
private fun Flow<suspend (DirectionsUiModel) -> DirectionsUiModel>.afterEach(
    next: () -> suspend (DirectionsUiModel) -> DirectionsUiModel,
): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> = map { update ->
    { model -> next().invoke(update(model)) }
}
