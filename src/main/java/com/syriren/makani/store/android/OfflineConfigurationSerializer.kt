/*
 * Lets DataStore persist OfflineConfiguration through the Wire ADAPTER, starting from a value with
 * every option switched off.
 */
package com.syriren.makani.store.android

import androidx.datastore.core.Serializer
import java.io.InputStream
import okio.ByteString
import java.io.OutputStream

@Suppress("DeferredIsResult")
internal object OfflineConfigurationSerializer : Serializer<OfflineConfiguration> {
  /**
   * DataStore returns this when the Configuration file does not exist yet. Because poiOfflineMode
   * is DISABLED and states is empty, OfflineConfigurationMigration runs on it only if legacy files
   * are found.
   */
  val DEFAULT = OfflineConfiguration(
    hideOfflineHint = false,
    poiOfflineMode = OfflineConfiguration.OfflineMode.DISABLED,
    poiDownloadProgress = 0,
    showOfflineProgress = false,
    showOfflineDownloaded = false,
    synchronizationVersion = "",
    synchronizationDateTime = 0L,
    isAutoSynchronizationDisabled = false,
    isSynchronizing = false,
    areCategoriesMigrated = false,
    isEnabled = false,
    states = emptyList(),
    showOfflineError = false,
    unknownFields = ByteString.EMPTY
  )

  override val defaultValue = DEFAULT

  override suspend fun readFrom(input: InputStream): OfflineConfiguration {
    return OfflineConfiguration.ADAPTER.decode(input)
  }

  override suspend fun writeTo(t: OfflineConfiguration, output: OutputStream) {
    OfflineConfiguration.ADAPTER.encode(output, t)
  }
}
