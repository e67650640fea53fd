/*
 * Enables offline mode in a copied configuration, turning on progress and error display and hiding
 * the offline hint.
 */
package com.syriren.makani.store.android

internal class AndroidStoreEnableOfflineModeClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(
            isEnabled = true,
            showOfflineProgress = true,
            hideOfflineHint = true,
            showOfflineError = true
        )
}
