/*
 * Turns offline mode off by copying the configuration with isEnabled false and an empty states
 * list.
 */
package com.syriren.makani.store.android

internal class AndroidStoreDisableOfflineModeClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(isEnabled = false, states = listOf())
}
