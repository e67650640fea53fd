/*
 * Declares persistence for app configuration: map mode and app version are observed as flows that
 * may emit null, while the last-updated time, device id and version writes are suspend calls.
 */
package com.syriren.makani.store.offline

import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

/*
 * A store for persisting the configuration for the app. */
interface AppConfigurationStore {

    suspend fun setMapMode(mode: MapMode)

    fun observeAppVersion() : Flow<AppVersion?>

    fun observeMapMode() : Flow<MapMode?>

    suspend fun getLastUpdated(): Instant
    suspend fun setLastUpdated(lastUpdated: Instant)
    suspend fun getDeviceId(): String
    suspend fun setAppVersion(newVersion: AppVersion)
}
