package com.syriren.makani.store.android

import com.syriren.makani.domain.configuration.AppVersion

/**
 * Minimum app version update provider.
 *
 * Provides app configuration updates to update minimum supported version.
 *
 * @property version the new minimum supported app version.
 */
internal class AndroidStoreUpdateMinAppVersionClosure2(
    private val version: AppVersion
) : suspend (AppConfiguration) -> AppConfiguration {
    /**
     * Defines app configuration new state.
     *
     * @param configuration the old configuration.
     * @return a new updated configuration.
     */
    override suspend fun invoke(configuration: AppConfiguration): AppConfiguration =
        configuration.copy(minAppVersion = version.versionName)
}
