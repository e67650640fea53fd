/*
 * Maps the repository's observed offline-mode state into UI models, one reducer per emitted state,
 * turning each component's download status into a display state. The incoming events flow is never
 * read, and each reducer ignores the model it receives, building a fresh one from the state alone.
 */
package com.syriren.makani.offlinemode.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.offlinemode.OfflineModeEvent
import com.syriren.makani.offlinemode.OfflineModeUiModel
import com.syriren.makani.offlinemode.OfflineState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime

/**
 * The clock supplies only the time zone used to turn synchronization instants into local
 * date-times.
 */
internal class OfflineStateUseCase(
    private val repository: OfflineModeRepository,
    private val clock: Clock
) : UseCase<OfflineModeEvent, OfflineModeUiModel> {

    // Each repository state becomes a reducer that rebuilds the offline part of the UI model.
    override fun transform(events: Flow<OfflineModeEvent>): Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel> = repository.observeState().map<OfflineModeState, suspend (OfflineModeUiModel) -> OfflineModeUiModel> { state ->
        return@map { _: OfflineModeUiModel ->
            OfflineModeUiModel(
                isOfflineModeEnabled = state is OfflineModeState.Enabled,
                isAutoSynchronizationEnabled = (state as? OfflineModeState.Enabled)?.isAutoSynchronizationEnabled
                    ?: false,
                offlineStates = (state as? OfflineModeState.Enabled)?.componentStates?.map { (offlineComponent, downloadState) ->
                    val offlineState = when (downloadState) {
                        is DownloadState.Downloaded -> {
                            val synchronizationState = downloadState.synchronizationState
                            // A downloaded component with no synchronization record shows as
                            // downloaded without a last-synchronized time.
                            if (synchronizationState == null) {
                                OfflineState.Downloaded()
                            } else {
                                // The instant is read in the injected clock's zone, so the same
                                // instant shows different local times under different zones.
                                val lastSynchronized = LocalDateTime.ofInstant(
                                    synchronizationState.lastSynchronized,
                                    clock.zone
                                )
                                // An ongoing sync wins over the plain downloaded status: it shows
                                // as Synchronizing, carrying the previous sync time.
                                if (synchronizationState.isSynchronizing) {
                                    OfflineState.Synchronizing(lastSynchronized)
                                } else {
                                    OfflineState.Downloaded(lastSynchronized)
                                }
                            }
                        }
                        is DownloadState.Downloading -> {
                            OfflineState.Downloading(progress = downloadState.progress)
                        }
                        DownloadState.Error -> {
                            OfflineState.Error
                        }
                    }

                    // When the state is not Enabled, the safe-call chain yields null and orEmpty
                    // gives an empty map; if two entries share a component, toMap keeps the later
                    // one.
                    offlineComponent to offlineState
                }?.toMap().orEmpty()
            )
        }
    }
}
