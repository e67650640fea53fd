package com.syriren.makani.domain.offline

import kotlinx.coroutines.flow.Flow

/**
 * Supervises access to offline data stored locally on the mobile.
 */
interface OfflineModeRepository {

    /**
     * Whether the offline mode is enabled or not.
     */
    fun observeState(): Flow<OfflineModeState>

    /**
     * Enables the offline mode. From this moment on, [observeState] is updated accordingly.
     */
    suspend fun enableOffline()

    /**
     * Enables the given [component] if necessary.
     */
    suspend fun enableComponent(component: OfflineComponent)

    /**
     * Whether the downloaded [component] is due for a synchronization.
     */
    suspend fun shouldSynchronize(component: OfflineComponent): Boolean

    /**
     * The download state of the given [component], or null while it is not downloaded.
     */
    fun observeDownloadState(component: OfflineComponent): Flow<DownloadState?>

    /**
     * Turns the automatic synchronization of the downloaded components on or off.
     */
    suspend fun setAutoSynchronizationEnabled(isEnabled: Boolean)

    /**
     * Disables the offline mode. From this moment on, [observeState] is updated accordingly.
     */
    suspend fun disableOffline()

    /**
     * One-shot snapshot of the state that observeState emits over time; use observeState to follow
     * later changes.
     */
    suspend fun getState(): OfflineModeState
}
