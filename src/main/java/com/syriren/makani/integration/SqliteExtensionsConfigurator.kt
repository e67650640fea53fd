/*
 * Adds two native SQLite extension libraries to the configuration that Requery's helper factory
 * builds. SQL run on that database can then call the functions these libraries provide. The paths
 * point into the app's native library directory, so the .so files must be installed there.
 */
package com.syriren.makani.integration

import android.content.Context

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.SQLiteCustomExtension
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration

// Loads the native SQLite extensions shipped in the app's native library directory.
class SqliteExtensionsConfigurator(
    val context: Context
) : RequerySQLiteOpenHelperFactory.ConfigurationOptions {

    override fun apply(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration {
        // The += appends to any extensions already in the configuration instead of replacing them.
        configuration.customExtensions += listOf(
            SQLiteCustomExtension("${context.applicationInfo.nativeLibraryDir}/libextension-functions.so", null),
            SQLiteCustomExtension("${context.applicationInfo.nativeLibraryDir}/libuuid.so", null)
        )
        // The same configuration object is changed in place and returned.
        return configuration
    }
}
