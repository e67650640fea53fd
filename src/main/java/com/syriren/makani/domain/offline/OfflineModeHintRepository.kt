package com.syriren.makani.domain.offline

import kotlinx.coroutines.flow.Flow

/**
 * A repository for the offline mode hint.
 */
interface OfflineModeHintRepository {
    /**
     * Emits the hint flag as it changes; readHint returns one current value.
     */
    fun observeHint(): Flow<Boolean>
    suspend fun readHint(): Boolean
    suspend fun markHintShown()
    suspend fun dismissHint()
}
