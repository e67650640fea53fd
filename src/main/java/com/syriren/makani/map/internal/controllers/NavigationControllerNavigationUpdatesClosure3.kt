package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loading state for navigation status updates.
 */
internal class NavigationControllerNavigationUpdatesClosure3 : suspend (FlowCollector<NavigationUpdate>) -> Unit {

    /**
     * Emits a Loading state update.
     *
     * @param collector The [FlowCollector] to which the Loading state is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<NavigationUpdate>) {
        // Emits one Loading value and returns. The call suspends until the collector accepts it.
        collector.emit(NavigationUpdate.Loading)
    }
}
