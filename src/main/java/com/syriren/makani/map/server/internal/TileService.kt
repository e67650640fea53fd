/*
 * Contract for tile sources: a tile's bytes, or null when there are none.
 */
package com.syriren.makani.map.server.internal

import okio.Buffer

interface TileService {

    fun getTile(row: Long, column: Long, zoom: Long): Buffer?
}
