/*
 * Declares the two DataStore instances as Context extension properties, each backed by its own
 * file and serializer.
 */
package com.syriren.makani.store.android

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

/**
 * The offline store runs OfflineConfigurationMigration before its data is first served; the app
 * config store has no migrations.
 */
val Context.offlineDataStore: DataStore<OfflineConfiguration>
        by dataStore(
          fileName = "Configuration",
          serializer = OfflineConfigurationSerializer,
          produceMigrations = { context ->
            listOf(OfflineConfigurationMigration(context))
          }
        )

val Context.appConfigStore: DataStore<AppConfiguration>
        by dataStore(
          fileName = "AppConfig",
          serializer = AppConfigurationSerializer
        )
