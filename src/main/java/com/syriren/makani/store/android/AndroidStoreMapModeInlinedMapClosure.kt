/*
 * Adapts a flow of AppConfiguration into a flow of MapMode. Each collect wraps the downstream
 * collector in a MapModeFlowCollector and collects the source through it.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.configuration.MapMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidStoreMapModeInlinedMapClosure(
    private val flow: Flow<AppConfiguration>,
    private val store: AndroidStore
) : Flow<MapMode> {
    override suspend fun collect(collector: FlowCollector<MapMode>) =
        flow.collect(MapModeFlowCollector(collector, store))
}
