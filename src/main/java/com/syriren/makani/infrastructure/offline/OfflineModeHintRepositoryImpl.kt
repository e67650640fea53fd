/*
 * Forwards each hint call to the hint store and reads the hint from the store's flow.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.store.offline.OfflineModeHintStore
import kotlinx.coroutines.flow.first

class OfflineModeHintRepositoryImpl(private val hintStore: OfflineModeHintStore) : OfflineModeHintRepository {
    /**
     * Takes only the current hint from the store's flow and returns without staying subscribed.
     */
    override suspend fun readHint() = hintStore.observeHint().first()

    override suspend fun dismissHint() {
        hintStore.dismissHint()
    }

    override suspend fun markHintShown() {
        hintStore.hideOfflineDownloadedHint()
    }

    override fun observeHint() = hintStore.observeHint()
}
