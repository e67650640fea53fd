package com.syriren.makani.store.android

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

@Suppress("DeferredIsResult")
internal object OfflineConfigurationSerializer : Serializer<OfflineConfiguration> {
  val DEFAULT = OfflineConfiguration(
    poiOfflineMode = OfflineConfiguration.OfflineMode.DISABLED,
    poiDownloadProgress = 0,
    hasRoutingFeature = false,
    hasMapFeature = false,
    synchronizationVersion = "",
    synchronizationDateTime = 0L,
    isMigrated = false
    // This applies defaults for all remaining values
  )

  override val defaultValue = DEFAULT

  override suspend fun readFrom(input: InputStream): OfflineConfiguration {
    return OfflineConfiguration.ADAPTER.decode(input)
  }

  override suspend fun writeTo(t: OfflineConfiguration, output: OutputStream) {
    OfflineConfiguration.ADAPTER.encode(output, t)
  }
}
