/*
 * Clears showOfflineProgress in a copy of the offline configuration, leaving the other fields as
 * they were.
 */
package com.syriren.makani.store.android

internal class AndroidStoreHideOfflineProgressClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(showOfflineProgress = false)
}
