/*
 * Contract for remote settings: suspend getters for string and URL values, a synchronous
 * feature-flag list, and a signal that fires on updates.
 */
package com.syriren.makani.config

import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl

interface RemoteConfig {

    suspend fun getFeedbackSchema(): String

    suspend fun getSatelliteMapConfig(): String

    suspend fun getAnalyticsBackendUrl(): HttpUrl?

    val updates: Flow<Unit>

    fun getFeatureFlags(): List<Pair<String, Boolean>>
}
