/*
 * Creates a MapServer on a given port and hands it the offline map provider, the map service and a
 * factory that opens SQLDelight Android drivers for a given schema and database path.
 */
package com.syriren.makani.map

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syriren.makani.map.network.MapService
import com.syriren.makani.map.server.MapServer
import com.syriren.makani.offlinemap.OfflineMapProvider
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Inject

class MapServerFactory @Inject constructor(
    private val context: Context,
    private val offlineMapProvider: OfflineMapProvider,
    private val mapService: MapService
) {

    fun createServer(port: Int): MapServer {
        // Each call of this lambda builds a new driver for the given schema and path, and all of
        // them share the injected context.
        val driverFactory = { schema: SqlDriver.Schema, databasePath: String ->
            val callback = NoCreateDriverCallback(schema)
            AndroidSqliteDriver(
                schema = schema,
                context = context,
                name = databasePath,
                callback = callback
            )
        }

        return MapServer(
            port = port,
            offlineMapProvider = offlineMapProvider,
            mapService = mapService,
            driverFactory = driverFactory
        )
    }

    /**
     * The empty onCreate replaces the base callback's schema creation, so a newly created database
     * file gets no tables from the schema.
     */
    class NoCreateDriverCallback(schema: SqlDriver.Schema) : AndroidSqliteDriver.Callback(schema) {
        override fun onCreate(db: SupportSQLiteDatabase) {}
    }
}
