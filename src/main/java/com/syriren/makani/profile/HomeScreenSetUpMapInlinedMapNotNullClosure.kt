/*
 * Maps each Unit from the upstream flow to the user location in the presenter's first model, and
 * drops the signal when that location is null. Each collection subscribes upstream anew.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeScreenSetUpMapInlinedMapNotNullClosure(
        private val upstream: Flow<Unit>,
        private val screen: HomeScreen
) : Flow<Location> {
    override suspend fun collect(collector: FlowCollector<Location>) {
        upstream.collect(HomeScreenSetUpMapMapNotNull2(
                collector,
                screen
        ))
    }
}
