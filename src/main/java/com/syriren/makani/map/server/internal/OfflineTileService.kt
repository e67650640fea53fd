/*
 * Reads tile blobs from an offline tiles database whose driver is created on first use.
 */
package com.syriren.makani.map.server.internal

import com.syriren.logger.logd
import com.syriren.makani.map.tiles.TileQueries
import com.syriren.makani.map.tiles.TilesDatabase
import com.squareup.sqldelight.db.SqlDriver
import okio.Buffer

internal class OfflineTileService(private val driverFactory: () -> SqlDriver?) : TileService {

    private var queries: TileQueries? = null

    override fun getTile(row: Long, column: Long, zoom: Long): Buffer? {
        logd { "Offline tile request: $row, $column, $zoom, isInitialized=${getQueries() != null}" }
        // The query receives column, row and zoom in that order. No matching row gives null, and
        // executeAsOneOrNull throws if more than one row matches.
        return getQueries()?.let { queries ->
            queries.getTile(column, row, zoom).executeAsOneOrNull()?.let { tile ->
                val buffer = Buffer()
                buffer.write(tile)
                buffer
            }
        }
    }

    internal fun getQueries(): TileQueries? {
        // If the factory returns null, queries stays null and the factory is tried again on the
        // next call.
        if (queries == null) {
            val driver = driverFactory()
            queries = driver?.let { TilesDatabase(it).tileQueries }
        }
        return queries
    }
}
