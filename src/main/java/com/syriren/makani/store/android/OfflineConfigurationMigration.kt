/*
 * Moves an older offline setup into the current OfflineConfiguration shape when the offline
 * DataStore opens. shouldMigrate checks for a POI mode other than DISABLED, or for legacy routing
 * and map files in internal storage. migrate copies those files to versioned folders in external
 * storage, deletes the originals and appends one ElementState for each migrated element. migrate
 * resets the POI mode and removes the old files, which are exactly the conditions shouldMigrate
 * tests.
 */
package com.syriren.makani.store.android

import android.content.Context
import androidx.datastore.core.DataMigration
import org.threeten.bp.Instant
import java.io.File

internal class OfflineConfigurationMigration(private val context: Context) : DataMigration<OfflineConfiguration> {

  private val graphHopperDir = File(context.filesDir, "graphHopper")
  private val offlineMapFile = File("${context.filesDir}/offlineMap", "libya.sqlite")
  /**
   * Serves both as the name of the subfolder the files move into and as the version recorded in
   * each migrated state.
   */
  private val synchronizationVersion = "0"
  // Element limit recorded for the migrated routing and map states
  private val elementLimit = 100

  override suspend fun shouldMigrate(currentData: OfflineConfiguration): Boolean {
    return currentData.poiOfflineMode != OfflineConfiguration.OfflineMode.DISABLED ||
            graphHopperDir.exists() || offlineMapFile.exists()
  }

  override suspend fun migrate(currentData: OfflineConfiguration): OfflineConfiguration {
    var currentConfiguration = currentData
    if (graphHopperDir.exists()) {
      // Move the downloaded routing files to the new location
      val newDir = getExternalDir("routes")
      // Only the top-level entries are copied; listFiles gives null when the path is not a
      // directory, and then nothing is copied. copyTo does not overwrite, so an existing target
      // file throws and stops the migration before the delete.
      graphHopperDir.listFiles()?.forEach { file ->
        file.copyTo(File(newDir, file.name))
      }
      graphHopperDir.deleteRecursively()
      // states is appended to, not replaced, so entries already present stay; the routing entry is
      // marked fully downloaded with progress 100 and the current time in epoch seconds.
      currentConfiguration = currentConfiguration.copy(
              states = currentConfiguration.states + OfflineConfiguration.ElementState(
                      type = OfflineConfiguration.ElementType.ROUTING,
                      state = DownloadState.DOWNLOADED,
                      progress = elementLimit,
                      synchronizationState = OfflineConfiguration.SynchronizationState(
                              synchronizationVersion = synchronizationVersion,
                              synchronizationDateTime = Instant.now().epochSecond
                      )
              )
      )
    }

    if (offlineMapFile.exists()) {
      val newDir = getExternalDir("map")
      // The file lands in the external files map/0 folder under the same name; the original is
      // deleted only after the copy returns.
      offlineMapFile.copyTo(File(newDir, offlineMapFile.name))
      offlineMapFile.delete()
      currentConfiguration = currentConfiguration.copy(
              states = currentConfiguration.states + OfflineConfiguration.ElementState(
                      type = OfflineConfiguration.ElementType.MAP,
                      state = DownloadState.DOWNLOADED,
                      progress = elementLimit,
                      synchronizationState = OfflineConfiguration.SynchronizationState(
                              synchronizationVersion = synchronizationVersion,
                              synchronizationDateTime = Instant.now().epochSecond
                      )
              )
      )
    }

    if (currentConfiguration.poiOfflineMode != OfflineConfiguration.OfflineMode.DISABLED) {
      val offlineMode = when (currentConfiguration.poiOfflineMode) {

        OfflineConfiguration.OfflineMode.IN_PROGRESS -> DownloadState.DOWNLOADING
        OfflineConfiguration.OfflineMode.ENABLED -> DownloadState.DOWNLOADED
        OfflineConfiguration.OfflineMode.ERROR -> DownloadState.ERROR
        // This branch cannot be reached because of the enclosing check, so the !! below cannot
        // fail.
        OfflineConfiguration.OfflineMode.DISABLED -> null
      }

      // The PLACES entry carries over the legacy top-level sync version, sync time and download
      // progress. poiOfflineMode is reset to DISABLED so the legacy mode no longer triggers
      // shouldMigrate.
      currentConfiguration = currentConfiguration.copy(
              poiOfflineMode = OfflineConfiguration.OfflineMode.DISABLED,
              states = currentConfiguration.states + OfflineConfiguration.ElementState(
                      type = OfflineConfiguration.ElementType.PLACES,
                      state = offlineMode!!,
                      synchronizationState = OfflineConfiguration.SynchronizationState(
                              synchronizationVersion = currentConfiguration.synchronizationVersion,
                              synchronizationDateTime = currentConfiguration.synchronizationDateTime
                      ),
                      progress = currentConfiguration.poiDownloadProgress
              )
      )
    }

    return currentConfiguration
  }

  /**
   * Nothing to clean here: the legacy files are already removed inside migrate.
   */
  override suspend fun cleanUp() {
  }

  /*This function is used to create a directory in the external storage and return the directory
  * */
  private fun getExternalDir(type: String) = File(File(context.getExternalFilesDir(null), type), synchronizationVersion)
          .apply {
            // Creates the type folder and its version subfolder along with any missing parents;
            // the result of mkdirs is ignored, so a folder that already exists is fine.
            mkdirs()
          }
}
