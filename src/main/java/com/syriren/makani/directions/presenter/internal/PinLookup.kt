/*
 * Chooses where a route's start comes from and forwards it as an Either. A pinned stop goes on the
 * left, and live user locations go on the right. The chosen flow is emitted in full into the
 * caller's collector.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.PinId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class PinLookup(private val useCase: DirectionsUseCase) {
  suspend fun collectFor(
    collector: FlowCollector<Either<Stop, Location?>>,
    pinId: PinId?,
  ) {
    val flow: Flow<Either<Stop, Location?>> =
      if (pinId == null) {
        // Without a pin the start follows the user's location updates
        val locations = useCase.events.userLocation
          .distinctUntilChanged(UserLocationEquality)
        object : Flow<Either<Stop, Location?>> {
          override suspend fun collect(collector: FlowCollector<Either<Stop, Location?>>) {
            locations.collect(LocationCollector(collector))
          }
        }
      } else {
        // getStop runs while the flow is being built, before emitAll, and the resulting flow emits
        // that one stop and then completes.
        flowOf(Either.Left(useCase.getStop(pinId)))
      }
    collector.emitAll(flow)
  }
}
