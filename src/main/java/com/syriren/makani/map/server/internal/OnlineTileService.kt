/*
 * Serves map tiles from the network. It blocks the calling thread on the map service's tile call
 * and copies the body into an okio buffer, closing it afterwards. A call that throws gives null.
 */
package com.syriren.makani.map.server.internal

import com.syriren.logger.logd
import com.syriren.makani.map.network.MapService
import kotlinx.coroutines.runBlocking
import okio.Buffer

internal class OnlineTileService(private val mapService: MapService) : TileService {

    override fun getTile(row: Long, column: Long, zoom: Long): Buffer? {
        logd { "Online tile request: $row, $column, $zoom" }
        return runBlocking {
            // The service takes zoom, column and row, in the reverse of this method's parameter
            // order.
            runCatching { mapService.getTile(zoom, column, row) }.getOrNull()
        }?.use { body -> Buffer().apply { writeAll(body.source()) } }
    }
}
