package com.syriren.makani.store.offline

import kotlinx.coroutines.flow.Flow

interface OfflineModeHintStore {

    suspend fun getHintState()

    suspend fun dismissHint()

    suspend fun resetHint()

    fun observeHint(): Flow<Boolean?>

    suspend fun showHint()
}
