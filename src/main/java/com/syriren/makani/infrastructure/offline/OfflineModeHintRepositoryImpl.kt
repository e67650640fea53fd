package com.syriren.makani.infrastructure.offline

import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.store.offline.OfflineModeHintStore

class OfflineModeHintRepositoryImpl(private val hintStore: OfflineModeHintStore) : OfflineModeHintRepository {
    override suspend fun readHint() {
        hintStore.getHintState()
    }

    override suspend fun dismissHint() {
        hintStore.dismissHint()
    }

    override suspend fun markHintShown() {
        hintStore.resetHint()
    }

    override fun observeHint() = hintStore.observeHint()

    override suspend fun resetHint() {
        hintStore.showHint()
    }
}
