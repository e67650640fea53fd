/*
 * Stores the given device id in a copy of the app configuration, replacing whatever deviceId it
 * held.
 */
package com.syriren.makani.store.android

internal class AndroidStoreInitializeDeviceIdClosure2(
    private val deviceId: String
) : suspend (AppConfiguration) -> AppConfiguration {
    override suspend fun invoke(configuration: AppConfiguration): AppConfiguration =
        configuration.copy(deviceId = deviceId)
}
