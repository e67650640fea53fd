/*
 * For each Location a flow emits, the top backstack entry is replaced with a new
 * LocationDetailsScreenKey for it, so moving to another location swaps this details screen in
 * place instead of lengthening the history.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.domain.map.Location
import com.zhuinden.simplestack.StateChange

import kotlinx.coroutines.flow.FlowCollector

internal class LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x6x1(private val screen: LocationDetailsScreen) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        screen.viewBackstack.replaceTop(LocationDetailsScreenKey(value), StateChange.FORWARD)
    }
}
