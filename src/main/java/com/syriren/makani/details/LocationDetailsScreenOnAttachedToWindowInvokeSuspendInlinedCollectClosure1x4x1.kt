/*
 * For each PoiId a flow emits, this replaces the top entry of the screen's view backstack with a
 * PoiDetailsScreenKey for that id, so the point's details take this screen's place instead of
 * stacking on top of it.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.domain.pin.PoiId
import com.zhuinden.simplestack.StateChange

import kotlinx.coroutines.flow.FlowCollector

internal class LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x4x1(private val screen: LocationDetailsScreen) : FlowCollector<PoiId> {
    override suspend fun emit(value: PoiId) {
        screen.viewBackstack.replaceTop(PoiDetailsScreenKey(value), StateChange.FORWARD)
    }
}
