/*
 * Declares offline-mode state: the overall mode and each component's download state are observed
 * as flows, while suspend calls update download state, switch the mode or auto synchronization,
 * and mark the categories migration done.
 */
package com.syriren.makani.store.offline

import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import kotlinx.coroutines.flow.Flow

interface OfflineModeStore {
    fun observeOfflineMode(): Flow<OfflineModeState>

    fun observeComponent(component: OfflineComponent): Flow<DownloadState?>

    suspend fun updateDownloadState(component: OfflineComponent, downloadState: DownloadState)

    suspend fun enableOfflineMode()

    suspend fun disableOfflineMode()

    suspend fun setAutoSynchronizationState(enabled: Boolean)

    suspend fun categoriesMigrationCompleted()
}
