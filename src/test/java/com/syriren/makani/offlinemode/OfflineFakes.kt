package com.syriren.makani.offlinemode

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.workscheduler.WorkScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// In-memory offline mode state for the tests whose repository implementation is not in the build yet.
class FakeOfflineModeRepository(initial: OfflineModeState) : OfflineModeRepository {
    val state = MutableStateFlow(initial)
    val calls = mutableListOf<String>()

    override fun observeState(): Flow<OfflineModeState> = state
    override suspend fun enableOffline() { calls += "enableOffline" }
    override suspend fun enableComponent(component: OfflineComponent) { calls += "enable $component" }
    override suspend fun shouldSynchronize(component: OfflineComponent) = false
    override fun observeDownloadState(component: OfflineComponent): Flow<DownloadState?> =
        state.map { (it as? OfflineModeState.Enabled)?.componentStates?.get(component) }
    override suspend fun setAutoSynchronizationEnabled(isEnabled: Boolean) { calls += "autoSync $isEnabled" }
    override suspend fun disableOffline() { calls += "disableOffline" }
    override suspend fun getState(): OfflineModeState = state.value
}

// Records what is scheduled.
class RecordingWorkScheduler : WorkScheduler {
    val scheduled = mutableListOf<String>()

    override fun scheduleProfileFetch() { scheduled += "profileFetch" }
    override fun scheduleFavoriteSynchronization() { scheduled += "favoritesSync" }
    override fun scheduleSendAnalytics() { scheduled += "sendAnalytics" }
    override fun isDeletingOfflineModeChanges(): Flow<Boolean> = flowOf(false)
    override fun scheduleDownloadOffline(componentName: String) { scheduled += "download $componentName" }
    override fun scheduleSynchronizeOffline(componentName: String) { scheduled += "synchronize $componentName" }
    override fun scheduleDeleteOffline() { scheduled += "delete" }
    override suspend fun hasOfflineModeDownloadFailed() = false
    override suspend fun isSynchronizingOfflineMode() = false
}
