/*
 * Exposes the map mode and app version held in the offline configuration store, writing map mode
 * changes straight to the store and supplying a default mode when none is stored.
 */
package com.syriren.makani.infrastructure.configuration

import com.syriren.makani.domain.configuration.AppConfigurationRepository
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.store.offline.AppConfigurationStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppConfigurationRepositoryImpl(
    private val store: AppConfigurationStore,
) : AppConfigurationRepository {

    override suspend fun updateMapMode(mode: MapMode) {
        store.setMapMode(mode)
    }

    override fun observeMapMode(): Flow<MapMode> {
        // A null stored mode, such as before any update, is emitted as MapMode.Default.
        return store.observeMapMode().map { it ?: MapMode.Default }
    }

    override fun observeAppVersion() = store.observeAppVersion()
}
