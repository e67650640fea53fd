/*
 * Clears showOfflineError in a copy of the offline configuration; all other fields keep their
 * values.
 */
package com.syriren.makani.store.android

internal class AndroidStoreHideErrorHintClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(
            showOfflineError = false
        )
}
