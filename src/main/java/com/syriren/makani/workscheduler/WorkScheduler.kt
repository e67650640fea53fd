package com.syriren.makani.workscheduler

import kotlinx.coroutines.flow.Flow

/**
 * Schedules the app's background work: profile refresh, favourite synchronization, analytics upload and
 * the download, synchronization and deletion of the offline components.
 */
interface WorkScheduler {

    fun scheduleProfileFetch()

    fun scheduleFavoriteSynchronization()

    fun scheduleSendAnalytics()

    fun isDeletingOfflineModeChanges(): Flow<Boolean>

    /**
     * Downloads the offline component named [componentName] (an [com.syriren.makani.domain.offline.OfflineComponent] name).
     */
    fun scheduleDownloadOffline(componentName: String)

    fun scheduleSynchronizeOffline(componentName: String)

    fun scheduleDeleteOffline()

    suspend fun hasOfflineModeDownloadFailed(): Boolean

    suspend fun isSynchronizingOfflineMode(): Boolean
}
