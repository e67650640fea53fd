/*
 * Query interface that reads one tile's data by column, row and zoom; it is also a transacter.
 */
package com.syriren.makani.map.tiles

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.ByteArray

public interface TileQueries : Transacter {
  public fun getTile(
    tile_column: Long,
    tile_row: Long,
    zoom_level: Long
  ): Query<ByteArray>
}
