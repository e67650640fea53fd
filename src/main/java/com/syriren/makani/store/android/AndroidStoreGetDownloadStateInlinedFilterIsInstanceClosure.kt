/*
 * Filters an offline-mode state flow down to its Enabled values: each collection runs the upstream
 * through DownloadStateEnabledCollector, which drops every other state.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidStoreGetDownloadStateInlinedFilterIsInstanceClosure(private val upstream: Flow<OfflineModeState>) : Flow<OfflineModeState.Enabled> {
    override suspend fun collect(collector: FlowCollector<OfflineModeState.Enabled>) {
        upstream.collect(DownloadStateEnabledCollector(collector))
    }
}
