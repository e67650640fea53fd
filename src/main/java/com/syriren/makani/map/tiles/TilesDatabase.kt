/*
 * Entry point for the tiles database. Its companion exposes the schema and builds an
 * implementation from a SQLDelight driver, through extension functions on the interface's class.
 */
package com.syriren.makani.map.tiles

import com.syriren.makani.map.tiles.map.newInstance
import com.syriren.makani.map.tiles.map.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

public interface TilesDatabase : Transacter {
  public val tileQueries: TileQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = TilesDatabase::class.schema

    public operator fun invoke(driver: SqlDriver): TilesDatabase =
        TilesDatabase::class.newInstance(driver)
  }
}
