/*
 * Wraps a stream of start values as a flow of UI updates. Each collection collects the source
 * again and passes every value through StopUpdateCollector, which builds one update per value.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.navigation.Stop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StopUpdateFlow(
  private val source: Flow<Either<Stop, Location?>>,
  private val useCase: DirectionsUseCase,
) : Flow<DirectionsUiModel.Update> {
  override suspend fun collect(collector: FlowCollector<DirectionsUiModel.Update>) {
    source.collect(StopUpdateCollector(collector, useCase))
  }
}
