package com.syriren.makani.directions.presenter

import arrow.core.Either
import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.map.interactors.directions.DirectionsMapModel
import com.syriren.makani.map.interactors.directions.MapInsets

internal class DirectionsPresenterMapModelsClosure1x1(
    private val either: Either<Stop, Navigable>,
    private val stops: List<Stop>,
    private val directions: Directions?,
    private val hideAlternatives: Boolean,
    private val model: DirectionsUiModel,
    private val presenter: DirectionsPresenter
) : suspend (MapInsets) -> DirectionsMapModel {
    override suspend fun invoke(insets: MapInsets): DirectionsMapModel =
        DirectionsMapModel(
            origin = when (either) {
                is Either.Left -> either.a.copy(
                    pin = presenter.withDestinationIcon(either.a.pin, stopOrder = 0)
                )
                is Either.Right -> either.b
            },
            destinations = stops.mapIndexed { i, stop ->
                stop.copy(
                    pin = presenter.withDestinationIcon(stop.pin, stopOrder = i + 1)
                )
            },
            alternatives = directions
                ?.paths
                ?.takeUnless { hideAlternatives }
                ?.filterIsInstance<Path.Detailed>()
                ?.filterIndexed { i, _ -> i != model.selectedPathIndex }
                .orEmpty(),
            insets = insets,
            directions = directions?.paths
                ?.getOrNull(model.selectedPathIndex)
                ?.takeUnless { hideAlternatives },
            routeResponse = directions?.response
        )
}
