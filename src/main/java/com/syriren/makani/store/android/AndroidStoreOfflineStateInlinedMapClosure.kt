/*
 * Converts a flow of OfflineConfiguration into a flow of OfflineModeState. Each collect wraps the
 * downstream collector in an OfflineStateFlowCollector and collects the source through it.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidStoreOfflineStateInlinedMapClosure(
    private val flow: Flow<OfflineConfiguration>,
    private val store: AndroidStore
) : Flow<OfflineModeState> {
    override suspend fun collect(collector: FlowCollector<OfflineModeState>) =
        flow.collect(OfflineStateFlowCollector(collector, store))
}
