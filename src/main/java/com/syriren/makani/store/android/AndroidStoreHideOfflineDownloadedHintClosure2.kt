/*
 * Clears showOfflineDownloaded in a copy of the offline configuration, leaving the other fields as
 * they were.
 */
package com.syriren.makani.store.android

internal class AndroidStoreHideOfflineDownloadedHintClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(showOfflineDownloaded = false)
}
