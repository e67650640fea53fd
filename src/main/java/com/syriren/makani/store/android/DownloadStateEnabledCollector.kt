/*
 * Passes only Enabled offline-mode states on to the wrapped collector and silently drops every
 * other state, so downstream may see fewer values.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateEnabledCollector(
    private val collector: FlowCollector<OfflineModeState.Enabled>
) : FlowCollector<OfflineModeState> {
    override suspend fun emit(value: OfflineModeState) {
        if (value is OfflineModeState.Enabled) {
            collector.emit(value)
        }
    }
}
