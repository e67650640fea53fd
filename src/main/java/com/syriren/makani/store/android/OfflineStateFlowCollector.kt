package com.syriren.makani.store.android

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.offline.SynchronizationState
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Instant

/**
 * Flow collector to map [OfflineConfiguration] objects to [OfflineModeState] objects.
 *
 * @property collector flow collector.
 * @property store generic [AndroidStore] instance.
 */
internal class OfflineStateFlowCollector(
    private val collector: FlowCollector<OfflineModeState>,
    private val store: AndroidStore
) : FlowCollector<OfflineConfiguration> {
    override suspend fun emit(value: OfflineConfiguration) {
        val offlineRegionsOptions = if (value.isEnabled) {
            val states = value.states.map { state ->
                val component = when (state.type) {
                    OfflineComponentColor.PLACES -> OfflineComponent.Places
                    OfflineComponentColor.MAP -> OfflineComponent.Map
                    OfflineComponentColor.ROUTING -> OfflineComponent.Routing
                }
                val downloadState = when (state.state) {
                    DownloadStatusColor.ERROR -> DownloadState.Error
                    DownloadStatusColor.DOWNLOADING -> DownloadState.Downloading(
                        state.progress
                    )
                    DownloadStatusColor.DOWNLOADED -> DownloadState.Downloaded(
                        state.synchronizationState?.let { stateData ->
                            SynchronizationState(
                                stateData.synchronizationVersion,
                                synchronizationDateTime = Instant.ofEpochSecond(
                                    stateData.synchronizationDateTime
                                ),
                                isSynchronizing = value.isSynchronizing
                            )
                        }
                    )
                }
                Pair(component, downloadState)
            }.toMap()

            OfflineModeState.Enabled(
                states,
                isAutoSynchronizationEnabled = !value.isAutoSynchronizationDisabled,
                shouldMigrateCategories = !value.areCategoriesMigrated
            )
        } else {
            OfflineModeState.Disabled
        }
        collector.emit(offlineRegionsOptions)
    }
}
