/*
 * Decides for each offline configuration whether the offline hint is visible, checking in order
 * whether offline mode is off, whether the store reports an element in ERROR or DOWNLOADING state,
 * and whether every state is DOWNLOADED.
 */
package com.syriren.makani.store.android

import kotlinx.coroutines.flow.FlowCollector

class OfflineHintVisibleCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: AndroidStore,

    ) : FlowCollector<OfflineConfiguration> {

    override suspend fun emit(value: OfflineConfiguration) {
        collector.emit(
            when {

                !value.isEnabled -> {
                    !value.hideOfflineHint
                }

                // Errors take priority over downloads in progress because this branch is checked
                // first.
                store.hasElementWithState(value, DownloadState.ERROR) -> {
                    value.showOfflineError
                }

                store.hasElementWithState(value, DownloadState.DOWNLOADING) -> {
                    value.showOfflineProgress
                }

                else -> {
                    // An empty states list counts as not all downloaded, so the hint stays
                    // visible.
                    val ss =
                        value.states.run { if (isNotEmpty()) all { it.state == DownloadState.DOWNLOADED } else false }
                    if (ss) {
                        value.showOfflineDownloaded
                    } else {
                        true
                    }
                }
            }
        )
    }
}
