package com.syriren.makani.store.android

import org.threeten.bp.Instant

/**
 * Last favorites synchronization update provider.
 *
 * Provides app configuration updates to update the last synchronization instant.
 *
 * @property instant the last synchronization instant.
 */
internal class AndroidStoreSetLastFavoritesSynchronizationClosure2(
    private val instant: Instant
) : suspend (AppConfiguration) -> AppConfiguration {
    /**
     * Defines app configuration new state.
     *
     * @param configuration the old configuration.
     * @return a new updated configuration.
     */
    override suspend fun invoke(configuration: AppConfiguration): AppConfiguration =
        configuration.copy(lastFavoritesSynchronization = instant.epochSecond)
}
