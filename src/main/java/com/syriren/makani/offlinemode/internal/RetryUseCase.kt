/*
 * Turns each Retry event into an analytics record and a newly scheduled offline download for that
 * component, without changing the UI model.
 */
package com.syriren.makani.offlinemode.internal

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.offlinemode.OfflineModeEvent
import com.syriren.makani.offlinemode.OfflineModeUiModel
import com.syriren.makani.workscheduler.WorkScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RetryUseCase(
    private val workScheduler: WorkScheduler
) : UseCase<OfflineModeEvent.Retry, OfflineModeUiModel> {
    // Only runs side effects; no UI update is emitted.
    override fun transform(events: Flow<OfflineModeEvent.Retry>): Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel> = flow {
        // Events are handled one at a time in arrival order, and the analytics entry is logged
        // before the download work is scheduled.
        events.collect { event ->
            Analytics.instance.log(AnalyticsEvent.OfflineModePartRetry(event.component.key))

            // Scheduling uses the component's name, whereas analytics used its key.
            workScheduler.scheduleDownloadOffline(event.component.name)
        }
    }
}
