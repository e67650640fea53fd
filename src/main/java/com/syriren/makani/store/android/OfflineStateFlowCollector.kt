/*
 * Translates each stored OfflineConfiguration into the domain OfflineModeState and forwards it
 * downstream. When offline mode is off it emits Disabled. Otherwise it maps every stored component
 * state to a domain component paired with a download state, collects those pairs into a map, and
 * wraps the map with the auto-synchronization and category-migration flags.
 */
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
            // If two stored states share a type, toMap keeps the last one, so each component
            // appears at most once in the result.
            val states = value.states.map { state ->
                val component = when (state.type) {
                    OfflineConfiguration.ElementType.PLACES -> OfflineComponent.Places
                    OfflineConfiguration.ElementType.MAP -> OfflineComponent.Map
                    OfflineConfiguration.ElementType.ROUTING -> OfflineComponent.Routing
                }
                // The fully qualified names tell the store's DownloadState enum apart from the
                // domain DownloadState imported above.
                val downloadState = when (state.state) {
                    com.syriren.makani.store.android.DownloadState.ERROR -> DownloadState.Error
                    com.syriren.makani.store.android.DownloadState.DOWNLOADING -> DownloadState.Downloading(
                        state.progress
                    )
                    // A downloaded component carries synchronization details only when the stored
                    // state has them, and null otherwise. The synchronizing flag comes from the
                    // whole configuration, so it is the same for every component. For example, a
                    // synchronizationDateTime of 60 gives a lastSynchronized instant 60 seconds
                    // after the epoch.
                    com.syriren.makani.store.android.DownloadState.DOWNLOADED -> DownloadState.Downloaded(
                        state.synchronizationState?.let { stateData ->
                            SynchronizationState(
                                stateData.synchronizationVersion,
                                lastSynchronized = Instant.ofEpochSecond(
                                    stateData.synchronizationDateTime
                                ),
                                isSynchronizing = value.isSynchronizing
                            )
                        }
                    )
                }
                Pair(component, downloadState)
            }.toMap()

            // The stored flags are phrased negatively, so both are inverted here.
            // isAutoSynchronizationDisabled false gives auto-synchronization enabled, and
            // areCategoriesMigrated false means migration is still needed.
            OfflineModeState.Enabled(
                states,
                isAutoSynchronizationEnabled = !value.isAutoSynchronizationDisabled,
                shouldMigrateOfflineCategories = !value.areCategoriesMigrated
            )
        } else {
            OfflineModeState.Disabled
        }
        collector.emit(offlineRegionsOptions)
    }
}
