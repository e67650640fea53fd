/*
 * Implements the tiles database over a SQLDelight driver. The extension functions hand out the
 * schema and a new implementation, which owns one query object sharing the same driver. The schema
 * creates the metadata and tiles tables and a unique index, each only if missing, so running it on
 * an existing file keeps its rows. A tile lookup builds a query that binds column, row and zoom
 * and maps the first result column to the blob.
 */
package com.syriren.makani.map.tiles.map

import com.syriren.makani.map.tiles.TileQueries
import com.syriren.makani.map.tiles.TilesDatabase
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.ByteArray
import kotlin.reflect.KClass

internal val KClass<TilesDatabase>.schema: SqlDriver.Schema
  get() = TilesDatabaseImpl.Schema

internal fun KClass<TilesDatabase>.newInstance(driver: SqlDriver): TilesDatabase =
    TilesDatabaseImpl(driver)

private class TilesDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), TilesDatabase {
  public override val tileQueries: TileQueriesImpl = TileQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 1

    public override fun create(driver: SqlDriver): Unit {
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS metadata(
          |  name TEXT,
          |  value TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS tiles(
          |  zoom_level INTEGER NOT NULL,
          |  tile_column INTEGER NOT NULL,
          |  tile_row INTEGER NOT NULL,
          |  tile_data BLOB NOT NULL
          |)
          """.trimMargin(), 0)
      // Allows at most one tile per zoom, column and row, so a lookup returns zero or one row.
      driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS tile_index ON tiles(zoom_level, tile_column, tile_row)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}

private class TileQueriesImpl(
  private val database: TilesDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TileQueries {
  /**
   * Query listeners register on this list. It is copy-on-write, so listeners can be added or
   * removed while it is being iterated.
   */
  internal val getTile: MutableList<Query<*>> = CopyOnWriteArrayList()

  public override fun getTile(
    tile_column: Long,
    tile_row: Long,
    zoom_level: Long
  ): Query<ByteArray> = GetTileQuery(tile_column, tile_row, zoom_level) { cursor ->
    cursor.getBytes(0)!!
  }

  private inner class GetTileQuery<out T : Any>(
    @JvmField
    public val tile_column: Long,
    @JvmField
    public val tile_row: Long,
    @JvmField
    public val zoom_level: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getTile, mapper) {
    /**
     * The query selects only tile_data, so the mapper's column 0 is the blob, and its NOT NULL
     * constraint backs the non-null assertion.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1003329497, """
    |SELECT tile_data
    |FROM tiles
    |WHERE tile_column = ? AND tile_row = ? AND zoom_level = ?
    """.trimMargin(), 3) {
      // Bind indexes are 1-based and follow the placeholders in order: column, row, zoom.
      bindLong(1, tile_column)
      bindLong(2, tile_row)
      bindLong(3, zoom_level)
    }

    public override fun toString(): String = "Tile.sq:getTile"
  }
}
