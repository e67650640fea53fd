/*
 * Runs the app's local map server on a free port against a StubServer and checks how it answers
 * tile and glyph requests. Online requests are passed through with gzip kept. Once the stub is
 * stopped, tiles come from an mbtiles SQLite database under the external files directory. Requests
 * the server cannot parse get 404. Each test starts the server in @Before and shuts it and the
 * stub down in @After.
 */
package com.syriren.makani.map.server

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.syriren.makani.map.MapServerFactory
import com.syriren.makani.map.network.MapNetworkModule_ProvideMapServiceFactory
import com.syriren.makani.offlinemap.infrastructure.OfflineMapProviderImpl
import com.syriren.makani.store.offline.DiskComponentStore
import com.syriren.stubserver.StubServer
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

// The plain Application, without MakaniApplication's initializers (StartTest runs those).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapServerTest {
    private val stub = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val mapDirectory = File(context.getExternalFilesDir(null), "map")
    private val retrofit = Retrofit.Builder().baseUrl(stub.url).build()
    private val mapService = MapNetworkModule_ProvideMapServiceFactory({ retrofit }, { stub.url.toHttpUrl() }).get()
    /**
     * createServer(0) takes any free port; the tests reach the server only through server.url.
     */
    private val mapServer = MapServerFactory(context, OfflineMapProviderImpl(DiskComponentStore(mapDirectory)), mapService)
        .createServer(0)
    private val client = OkHttpClient()

    @Before
    fun start() = mapServer.start()

    @After
    fun stop() {
        mapServer.server.shutdown()
        // runCatching is needed because the offline test has already stopped the stub.
        runCatching { stub.stop() }
    }

    /**
     * Because gzip is requested explicitly, OkHttp does not decompress the body, so the tests see
     * the Content-Encoding header and the raw bytes.
     */
    private fun get(path: String): Response = client.newCall(
        Request.Builder().url(mapServer.server.url(path)).header("Accept-Encoding", "gzip").build()
    ).execute()

    @Test
    fun `tiles and glyphs come from the online map server`() {
        get("/tile?x=1&y=2&z=3").use { tile ->
            assertEquals(200, tile.code)
            assertEquals("gzip", tile.header("Content-Encoding"))
            val bytes = tile.body!!.bytes()
            assertEquals(listOf(0x1f.toByte(), 0x8b.toByte()), bytes.take(2))
        }
        get("/glyphs?range=0-255&fontstack=Regular").use { glyph ->
            assertEquals(200, glyph.code)
            // The glyph body must contain the font name the stub serves.
            assertTrue(glyph.body!!.string().contains("Makani Regular"))
        }
    }

    @Test
    fun `without the online server tiles come from the offline tiles database`() {
        stub.stop()
        // The row is stored at zoom 3, column 1, row 2, matching z, x and y of the first request,
        // so the same request with x=2 finds no row and gets 404.
        val tile = byteArrayOf(0x1f, 0x8b.toByte(), 8, 0)
        // The database goes to 1/makani.mbtiles under the map directory that DiskComponentStore
        // was given.
        File(mapDirectory, "1").mkdirs()
        SQLiteDatabase.openOrCreateDatabase(File(mapDirectory, "1/makani.mbtiles"), null).use { db ->
            db.execSQL("CREATE TABLE tiles(zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            db.execSQL("INSERT INTO tiles VALUES (3, 1, 2, ?)", arrayOf(tile))
        }

        get("/tile?x=1&y=2&z=3").use { assertArrayEquals(tile, it.body!!.bytes()) }
        get("/tile?x=2&y=2&z=3").use { assertEquals(404, it.code) }
        // An unsupported glyph range is answered with an empty body, so the map renders without those glyphs.
        get("/glyphs?range=256-511&fontstack=regular").use {
            assertEquals(200, it.code)
            // contentLength 0 checks that the 200 answer really has an empty body.
            assertEquals(0L, it.body!!.contentLength())
        }
    }

    @Test
    fun `malformed requests are not found`() {
        // Each path fails in a different way: a tile without z, another fontstack, a non-numeric
        // range and an unknown path. The path is the assert message, so a failure names it.
        listOf("/tile?x=1&y=2", "/glyphs?range=0-255&fontstack=bold", "/glyphs?range=a-b&fontstack=regular", "/other")
            .forEach { path -> get(path).use { assertEquals(path, 404, it.code) } }
    }
}
