/*
 * Declares app settings storage: an observable app version and a readable, writable map mode.
 */
package com.syriren.makani.domain.configuration

import kotlinx.coroutines.flow.Flow

interface AppConfigurationRepository {
    fun observeAppVersion(): Flow<AppVersion?>
    suspend fun updateMapMode(mapMode: MapMode)

    fun observeMapMode(): Flow<MapMode>
}
