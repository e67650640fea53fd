package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationControllerNavigationUpdatesInlinedMapNotNullClosure(
    private val source: Flow<RouteProgress>,
    private val controller: NavigationController
) : Flow<NavigationUpdate.Progress> {

    override suspend fun collect(collector: FlowCollector<NavigationUpdate.Progress>) {
        source.collect(NavigationProgressCollector(collector, controller))
    }
}
