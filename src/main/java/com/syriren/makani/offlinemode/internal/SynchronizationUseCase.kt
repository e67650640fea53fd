/*
 * Turns each synchronize request into a reducer that schedules background synchronization for one
 * component and marks it as waiting in the UI model. Scheduling happens when the reducer is
 * applied to the current model, not when the event arrives.
 */
package com.syriren.makani.offlinemode.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.offlinemode.OfflineModeEvent
import com.syriren.makani.offlinemode.OfflineModeUiModel
import com.syriren.makani.offlinemode.OfflineState
import com.syriren.makani.workscheduler.WorkScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SynchronizationUseCase(
    private val workScheduler: WorkScheduler,
) : UseCase<OfflineModeEvent.Synchronize, OfflineModeUiModel> {

    override fun transform(
        events: Flow<OfflineModeEvent.Synchronize>
    ): Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel> = events.map { event ->
        { uiModel ->
            val offlineFeature = event.component
            val feature = uiModel.offlineStates[offlineFeature]

            // A missing entry or any state other than Downloaded gives null here.
            val lastSynchronizationTime = (feature as? OfflineState.Downloaded)?.synchronizationDate

            // Only a downloaded component can be scheduled for synchronization.
            if (lastSynchronizationTime != null) {
                workScheduler.scheduleSynchronizeOffline(offlineFeature.name)

                // The map is copied so the previous model stays unchanged; for example, Downloaded
                // with date D becomes WaitingForSynchronization(D), and other entries are kept.
                val upToDate = uiModel.offlineStates.toMutableMap().apply {
                    set(
                        offlineFeature,
                        OfflineState.WaitingForSynchronization(lastSynchronizationTime)
                    )
                }
                // Both flags are carried over unchanged; only the state map differs.
                OfflineModeUiModel(
                    uiModel.isOfflineModeEnabled,
                    uiModel.isAutoSynchronizationEnabled,
                    upToDate
                )
            } else {
                // Nothing is scheduled and the same instance is returned.
                uiModel
            }
        }
    }

}
