package com.syriren.makani.store.android

/**
 * Auto-synchronization change update provider.
 *
 * Provides offline configuration updates to update offline regions auto-synchronization status.
 *
 * @property enabled the new auto-synchronization status.
 */
internal class AndroidStoreSetAutoSynchronizationStateClosure2(
    private val enabled: Boolean
) : suspend (OfflineConfiguration) -> OfflineConfiguration {
    /**
     * Defines offline configuration new state.
     *
     * @param configuration the old configuration.
     * @return a new updated configuration.
     */
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(isAutoSynchronizationDisabled = !enabled)
}
