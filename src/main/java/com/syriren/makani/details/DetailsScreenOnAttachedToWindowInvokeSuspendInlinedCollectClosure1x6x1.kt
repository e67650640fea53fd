/*
 * Collects a flow of map bounds and forwards each one to the screen's main presenter as a
 * GetNearbyPoisEvent, one event per emitted value.
 */
package com.syriren.makani.details

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.main.GetNearbyPoisEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x6x1(
  private val screen: DetailsScreen
) : FlowCollector<Bounds> {

  override suspend fun emit(value: Bounds) {
    val presenter = screen.mainPresenter
    presenter.sendEvents(GetNearbyPoisEvent(value))
  }

}
