/*
 * Maps a Unit source flow to navigation updates by wrapping the downstream collector in
 * ClosedFromNotificationCollector, so each source signal arrives as ClosedFromNotification.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationControllerNavigationUpdatesInlinedMapClosure(
    private val source: Flow<Unit>
) : Flow<NavigationUpdate> {

    override suspend fun collect(collector: FlowCollector<NavigationUpdate>) {
        // The source is collected again for every downstream collector, and its exceptions
        // propagate unchanged.
        source.collect(ClosedFromNotificationCollector(collector))
    }
}
