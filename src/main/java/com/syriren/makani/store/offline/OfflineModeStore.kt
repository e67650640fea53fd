package com.syriren.makani.store.offline

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import kotlinx.coroutines.flow.Flow

interface OfflineModeStore {
    fun observeOfflineMode(): Flow<Boolean?>

    suspend fun deleteAllDownloads()

    suspend fun getOfflineMode()

    suspend fun clearOfflineMode()

    fun observeComponent(component: OfflineComponent): Flow<DownloadState?>

    suspend fun updateDownloadState(component: OfflineComponent, downloadState: DownloadState)

    suspend fun setOfflineMode(newMode: Boolean)
}
