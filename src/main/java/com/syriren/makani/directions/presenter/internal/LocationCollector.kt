/*
 * Adapts a collector of start values so that plain user locations, including null, can be emitted
 * into it as the right side.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.navigation.Stop
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val collector: FlowCollector<Either<Stop, Location?>>) :
  FlowCollector<Location?> {
  override suspend fun emit(value: Location?) {
    collector.emit(Either.Right(value))
  }
}
