/*
 * Creates the SQLDelight driver for the local "makani.db" file. It opens the file through
 * Requery's SQLite helper factory, so SqliteExtensionsConfigurator can add its native extensions
 * to the database configuration. The same schema object goes to the driver and to the callback
 * closure.
 */
package com.syriren.makani.integration

import android.content.Context

import com.syriren.makani.store.MakaniDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory

import javax.inject.Provider

@DaggerGenerated
class IntegrationModule_Companion_ProvideSqlDriverFactory(
    val contextProvider: Provider<Context>
) : Factory<SqlDriver> {
    public override fun `get`(): SqlDriver {
        val context = contextProvider.get()
        val schema = MakaniDatabase.Schema
        // A configurator list with a single entry, which adds the extension libraries when the
        // database is opened.
        val factory = RequerySQLiteOpenHelperFactory(listOf(SqliteExtensionsConfigurator(context)))
        return AndroidSqliteDriver(
            schema,
            context,
            "makani.db",
            factory,
            IntegrationModuleCompanionProvideSqlDriverClosure2(schema)
        )
    }
}
