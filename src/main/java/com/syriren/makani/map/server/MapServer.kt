/*
 * Runs a local HTTP server on a MockWebServer whose Controller dispatcher answers tile and glyph
 * requests, using one service per mode in serverModes. The service sequences are built once, in
 * the set's iteration order, and that order is the lookup priority. With the default set, the
 * online services are asked first and the offline ones second. Offline tiles open their database
 * lazily through driverProvider.
 */
package com.syriren.makani.map.server

import com.syriren.makani.map.network.MapService
import com.syriren.makani.map.server.internal.Controller
import com.syriren.makani.map.server.internal.OfflineGlyphService
import com.syriren.makani.map.server.internal.OfflineTileService
import com.syriren.makani.map.server.internal.OnlineGlyphService
import com.syriren.makani.map.server.internal.OnlineTileService
import com.syriren.makani.map.tiles.TilesDatabase
import com.syriren.makani.offlinemap.OfflineMapProvider
import com.squareup.sqldelight.db.SqlDriver
import okhttp3.internal.threadFactory
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MapServer(
    val port: Int,
    private val offlineMapProvider: OfflineMapProvider,
    private val mapService: MapService,
    val executorService: ExecutorService = Executors.newSingleThreadExecutor(threadFactory("MapServer", false)),
    val serverModes: LinkedHashSet<ServerMode> = linkedSetOf(ServerMode.Online, ServerMode.Offline),
    private val driverFactory: SqlDriver.Schema.(String) -> SqlDriver
) {

    val server: MockWebServer = MockWebServer().apply {
        // Returns null when no offline map is available. The offline tile service then has no
        // queries until a later call finds a map.
        val driverProvider = {
            offlineMapProvider.get()?.let { driverFactory(TilesDatabase.Schema, it.path) }
        }
        val glyphServices = serverModes.map {
            when (it) {
                ServerMode.Online -> OnlineGlyphService(mapService)
                ServerMode.Offline -> OfflineGlyphService()
            }
        }.asSequence()
        val tileServices = serverModes.map {
            when (it) {
                ServerMode.Online -> OnlineTileService(mapService)
                ServerMode.Offline -> OfflineTileService(driverProvider)
            }
        }.asSequence()
        dispatcher = Controller(glyphServices, tileServices)
    }

    /**
     * Binds the server to the given port; requests are answered only after this call.
     */
    fun start() {
        server.start(port)
    }
}
