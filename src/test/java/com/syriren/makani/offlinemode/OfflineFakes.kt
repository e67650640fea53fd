package com.syriren.makani.offlinemode

import com.syriren.makani.workscheduler.WorkScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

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
