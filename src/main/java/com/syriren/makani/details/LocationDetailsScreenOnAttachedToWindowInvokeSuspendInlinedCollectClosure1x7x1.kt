/*
 * Each Bounds value from the flow is wrapped in a GetNearbyPoisEvent and sent to the screen's main
 * presenter; no other work is done here.
 */
package com.syriren.makani.details

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.main.GetNearbyPoisEvent

import kotlinx.coroutines.flow.FlowCollector

internal class LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x7x1(private val screen: LocationDetailsScreen) : FlowCollector<Bounds> {
    override suspend fun emit(value: Bounds) {
        screen.mainPresenter.sendEvents(GetNearbyPoisEvent(value))
    }
}
