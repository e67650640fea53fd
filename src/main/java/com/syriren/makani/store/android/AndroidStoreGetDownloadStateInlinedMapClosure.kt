/*
 * Maps a flow of Enabled offline states to the download state of one fixed component: each
 * collection runs the upstream through DownloadStateComponentCollector, which looks that component
 * up in componentStates.
 */
package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidStoreGetDownloadStateInlinedMapClosure(
    private val upstream: Flow<OfflineModeState.Enabled>,
    private val component: OfflineComponent
) : Flow<DownloadState?> {
    override suspend fun collect(collector: FlowCollector<DownloadState?>) {
        upstream.collect(DownloadStateComponentCollector(collector, component))
    }
}
