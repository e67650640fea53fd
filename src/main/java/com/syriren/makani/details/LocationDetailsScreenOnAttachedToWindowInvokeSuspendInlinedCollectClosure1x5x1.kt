/*
 * Each Unit the flow emits is a signal to leave the screen, and the screen's view backstack takes
 * one step back with goBack.
 */
package com.syriren.makani.details

import com.syriren.makani.common.simplestack.viewBackstack

import kotlinx.coroutines.flow.FlowCollector

internal class LocationDetailsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x5x1(private val screen: LocationDetailsScreen) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        screen.viewBackstack.goBack()
    }
}
