package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of user location updates mapped to [Either] values.
 */
class UserLocationUpdates(private val source: Flow<*>) : Flow<Either<*, *>> {
  /**
   * Every collection re-collects source, passing each value through UserLocationCollector to the
   * downstream collector.
   */
  override suspend fun collect(collector: FlowCollector<Either<*, *>>) =
    source.collect(UserLocationCollector(collector))
}
