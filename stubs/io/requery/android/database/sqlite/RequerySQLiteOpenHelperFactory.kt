// Stand-in for requery's RequerySQLiteOpenHelperFactory (library not served): hands the opening on to
// androidx.sqlite's FrameworkSQLiteOpenHelperFactory, after running the configuration options; the
// custom functions they configure (and the JVM stand-ins of the functions of the native extensions
// they list, see SQLiteExtensionFunctions) are registered on each database when it is configured.
package io.requery.android.database.sqlite

import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class RequerySQLiteOpenHelperFactory @JvmOverloads constructor(
    private val configurationOptions: Iterable<ConfigurationOptions> = emptyList(),
) : SupportSQLiteOpenHelper.Factory {

    private val framework = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        var databaseConfiguration = SQLiteDatabaseConfiguration(configuration.name)
        for (option in configurationOptions) {
            databaseConfiguration = option.apply(databaseConfiguration)
        }
        val functions = linkedMapOf<String, java.util.function.UnaryOperator<String?>>()
        // Unlike requery, which loads each listed native extension into its bundled SQLite, this
        // stub loads none; only the functions that SQLiteExtensionFunctions supplies for an
        // extension are registered, and an extension with none is dropped with a warning.
        for (extension in databaseConfiguration.customExtensions) {
            val provided = SQLiteExtensionFunctions.forExtension(extension)
            if (provided.isEmpty()) {
                Log.w(TAG, "Native extension not loaded (no stand-in for its functions): ${extension.path}")
            }
            functions += provided
        }
        functions += databaseConfiguration.customScalarFunctions
        if (functions.isEmpty()) return framework.create(configuration)

        val callback = FunctionsCallback(configuration.callback, functions)
        return framework.create(
            SupportSQLiteOpenHelper.Configuration(
                configuration.context,
                configuration.name,
                callback,
                configuration.useNoBackupDirectory,
                configuration.allowDataLossOnRecovery,
            )
        )
    }

    /** Changes a database's configuration before it is opened. */
    fun interface ConfigurationOptions {
        fun apply(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration
    }

    /** Registers [functions] in onConfigure, then hands every call on to [delegate]. */
    private class FunctionsCallback(
        private val delegate: SupportSQLiteOpenHelper.Callback,
        private val functions: Map<String, java.util.function.UnaryOperator<String?>>,
    ) : SupportSQLiteOpenHelper.Callback(delegate.version) {

        override fun onConfigure(db: SupportSQLiteDatabase) {
            registerFunctions(db)
            delegate.onConfigure(db)
        }

        override fun onCreate(db: SupportSQLiteDatabase) = delegate.onCreate(db)

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
            delegate.onUpgrade(db, oldVersion, newVersion)

        override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
            delegate.onDowngrade(db, oldVersion, newVersion)

        override fun onOpen(db: SupportSQLiteDatabase) = delegate.onOpen(db)

        override fun onCorruption(db: SupportSQLiteDatabase) = delegate.onCorruption(db)

        private fun registerFunctions(db: SupportSQLiteDatabase) {
            // Requery registers custom functions on every API level through its own SQLite; here
            // they are registered only from Android 11, where the framework's
            // setCustomScalarFunction exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Log.w(TAG, "Custom SQL functions need Android 11; not registered: ${functions.keys}")
                return
            }
            val framework = frameworkDatabase(db) ?: run {
                Log.w(TAG, "Not a framework database; custom SQL functions not registered: ${functions.keys}")
                return
            }
            for ((name, function) in functions) {
                framework.setCustomScalarFunction(name, function)
            }
        }

        /**
         * The android.database.sqlite.SQLiteDatabase behind androidx's FrameworkSQLiteDatabase (an internal
         * class that does not expose it): read from its private "delegate" field (androidx.sqlite 2.4).
         */
        private fun frameworkDatabase(db: SupportSQLiteDatabase): SQLiteDatabase? {
            if (db.javaClass.name != "androidx.sqlite.db.framework.FrameworkSQLiteDatabase") return null
            return runCatching {
                db.javaClass.getDeclaredField("delegate")
                    .apply { isAccessible = true }
                    .get(db) as SQLiteDatabase
            }.getOrNull()
        }
    }

    private companion object {
        const val TAG = "RequerySQLiteFactory"
    }
}
