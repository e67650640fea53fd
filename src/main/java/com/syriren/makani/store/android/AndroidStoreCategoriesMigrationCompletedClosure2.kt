/*
 * Returns a copy of the offline configuration with areCategoriesMigrated set to true; every other
 * field is unchanged.
 */
package com.syriren.makani.store.android

internal class AndroidStoreCategoriesMigrationCompletedClosure2 : suspend (OfflineConfiguration) -> OfflineConfiguration {
    override suspend fun invoke(configuration: OfflineConfiguration): OfflineConfiguration =
        configuration.copy(areCategoriesMigrated = true)
}
