/*
 * Exposes whether an offline-mode hint shows, with suspend calls that dismiss or hide its
 * variants.
 */
package com.syriren.makani.store.offline

import kotlinx.coroutines.flow.Flow

interface OfflineModeHintStore {

    fun observeHint(): Flow<Boolean>

    suspend fun dismissHint()

    suspend fun hideOfflineDownloadedHint()

    suspend fun hideOfflineProgress()

    suspend fun hideErrorHint()
}
