/*
 * For each Enabled offline state it receives, forwards the componentStates entry for the component
 * given at construction, and that entry may be null.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateComponentCollector(
    private val collector: FlowCollector<DownloadState?>,
    private val component: OfflineComponent
) : FlowCollector<OfflineModeState.Enabled> {
    override suspend fun emit(value: OfflineModeState.Enabled) {
        collector.emit(value.componentStates[component])
    }
}
