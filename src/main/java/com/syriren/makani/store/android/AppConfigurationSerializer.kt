/*
 * Lets DataStore persist AppConfiguration by handing reads and writes to the Wire ADAPTER.
 */
package com.syriren.makani.store.android

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

@Suppress("DeferredIsResult")
internal object AppConfigurationSerializer : Serializer<AppConfiguration> {
  /**
   * DataStore uses this when no file exists yet; minAppVersion starts at 0.1 here, while a decoded
   * record missing tag 1 gets an empty string.
   */
  val DEFAULT = AppConfiguration(
    minAppVersion = "0.1",
    mapMode = AppConfiguration.MapMode.DEFAULT,
    deviceId = "",
    lastFavoritesSynchronization = 0L
    // This applies defaults for all remaining values
  )

  override val defaultValue = DEFAULT

  override suspend fun readFrom(input: InputStream): AppConfiguration {
    return AppConfiguration.ADAPTER.decode(input)
  }

  override suspend fun writeTo(t: AppConfiguration, output: OutputStream) {
    AppConfiguration.ADAPTER.encode(output, t)
  }
}
