/*
 * Turns each start value into a UI update that puts a new first stop in place.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.navigation.Stop
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.FlowCollector

internal class StopUpdateCollector(
  private val collector: FlowCollector<DirectionsUiModel.Update>,
  private val useCase: DirectionsUseCase,
) : FlowCollector<Either<Stop, Location?>> {
  override suspend fun emit(value: Either<Stop, Location?>) {
    collector.emit {
      val data = value.swap().orNull()
      val isUser = value.isRight()
      // Right(null) means no user location is known, and only it sets the location error and a
      // fresh one-shot permission check.
      val nullLocation = value is Either.Right && value.value == null

      // Old stops [a, b, c] become [s, b, c] for Left(s) and [UserLocation, b, c] for any Right,
      // and logStops holds only for Right(null) or when there are destinations.
      copy(
        source = value,
        stops = listOfNotNull(if (isUser) DirectionsUiModel.UserLocation else data) + stops.drop(1),
        logStops =
          value.fold({ it }, { it }) == null || destinations.isNotEmpty(),
        errorMessage = if (nullLocation) useCase.errorHandler.messages.locationError() else errorMessage,
        checkLocationPermission =
          if (nullLocation) Consumable(Unit) else checkLocationPermission,
      )
    }
  }
}
