/*
 * Writes the user's auto-synchronization toggle to the repository; the UI model picks up the
 * change when the repository's observed state reports it through OfflineStateUseCase.
 */
package com.syriren.makani.offlinemode.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.offlinemode.OfflineModeUiModel
import com.syriren.makani.offlinemode.SynchronizationStateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SwitchAutoSynchronizationUseCase(
    private val repository: OfflineModeRepository
) : UseCase<SynchronizationStateEvent, OfflineModeUiModel> {
    // Only runs side effects; no UI update is emitted.
    override fun transform(events: Flow<SynchronizationStateEvent>): Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel> = flow {
        // Each event is written before the next is collected, so rapid toggles reach the
        // repository in the order they arrived.
        events.collect { event ->
            when (event) {
                SynchronizationStateEvent.Disable -> repository.setAutoSynchronizationEnabled(false)
                SynchronizationStateEvent.Enable -> repository.setAutoSynchronizationEnabled(true)
            }
        }
    }
}
