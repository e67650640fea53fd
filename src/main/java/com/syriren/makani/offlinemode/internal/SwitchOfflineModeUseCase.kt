/*
 * Turns offline state events into repository calls that switch offline mode on or off, behind the
 * UseCase contract of returning model reducers.
 */
package com.syriren.makani.offlinemode.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.offlinemode.OfflineModeUiModel
import com.syriren.makani.offlinemode.OfflineStateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SwitchOfflineModeUseCase(
    private val repository: OfflineModeRepository,
) : UseCase<OfflineStateEvent, OfflineModeUiModel> {

    // Only forwards the events to the repository; the resulting flow never emits.
    override fun transform(events: Flow<OfflineStateEvent>): Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel> = flow {
        // Collection of the events starts only when the returned flow is collected, and each
        // repository call finishes before the next event is handled.
        events.collect { offlineModeEvent ->
            if (offlineModeEvent == OfflineStateEvent.Enable) {
                repository.enableOffline()
            } else if (offlineModeEvent == OfflineStateEvent.Disable) {
                repository.disableOffline()
            }
        }
    }
}
