/*
 * Builds the map model for the directions screen once the map insets are known, as a suspend
 * function value. The source and each stop get numbered destination icons, and the directions'
 * paths split into one selected path and the remaining alternatives.
 */
package com.syriren.makani.directions.presenter

import arrow.core.Either
import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.map.interactors.directions.DirectionsMapModel
import com.syriren.makani.map.interactors.directions.MapInsets

/**
 * The constructor values are captured once, and each call to invoke reads them again with whatever
 * insets it is given.
 */
internal class DirectionsPresenterMapModelsClosure1x1(
    private val either: Either<Stop, Navigable>,
    private val stops: List<Stop>,
    private val directions: Directions?,
    private val hideAlternatives: Boolean,
    private val model: DirectionsUiModel,
    private val presenter: DirectionsPresenter
) : suspend (MapInsets) -> DirectionsMapModel {
    /**
     * with(presenter) makes the presenter the receiver for the whole body, including the
     * withDestinationIcon calls.
     */
    override suspend fun invoke(insets: MapInsets): DirectionsMapModel = with(presenter) {
        // A Left source takes icon index 0 and stop i takes i + 1, so two stops give icons 0, 1
        // and 2. With Detailed paths [A, B, C] and selectedPathIndex 1, the alternatives are [A,
        // C] and B is selected. The index is counted among the Detailed paths only.
        // hideAlternatives gives an empty list and no selected path. An index outside the paths
        // also gives no selected path.
        DirectionsMapModel(
            source = when (either) {
                is Either.Left -> either.value.copy(
                    pin = either.value.pin.withDestinationIcon(index = 0)
                )
                is Either.Right -> either.value
            },
            destinations = stops.mapIndexed { i, stop ->
                stop.copy(
                    pin = stop.pin.withDestinationIcon(index = i + 1)
                )
            },
            alternativePaths = directions
                ?.paths
                ?.takeUnless { hideAlternatives }
                ?.filterIsInstance<Path.Detailed>()
                ?.filterIndexed { i, _ -> i != model.selectedPathIndex }
                .orEmpty(),
            insets = insets,
            selectedPath = directions?.paths
                ?.getOrNull(model.selectedPathIndex)
                ?.takeUnless { hideAlternatives },
            mapboxResponse = directions?.mapboxResponse
        )
    }
}
