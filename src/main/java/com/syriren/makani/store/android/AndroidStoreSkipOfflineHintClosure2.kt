package com.syriren.makani.store.android

/**
 * Skip offline map hint update provider.
 *
 * Provides offline configuration updates to update offline hint visibility status.
 */
internal class AndroidStoreSkipOfflineHintClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    /**
     * Defines offline configuration new state.
     *
     * @param configuration the old configuration.
     * @return a new updated configuration.
     */
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(hideOfflineHint = true)
}
