/*
 * Starts the Mapbox SDK with no access token and marks it connected. It then parses the bundled
 * mapStyleLight.json into a MapStyleConfiguration and launches a map server on that
 * configuration's port.
 */
package com.syriren.makani.integration.init

import android.app.Application
import android.net.Uri
import android.util.JsonReader
import androidx.core.net.toUri
import com.syriren.makani.MakaniApplication
import com.syriren.makani.map.MapServerFactory
import com.syriren.makani.map.MapStyleConfiguration
import com.mapbox.mapboxsdk.Mapbox
import java.io.InputStreamReader
import javax.inject.Inject

/**
 * A [MakaniApplication.Initializer] for Mapbox.
 */
class MapboxInitializer @Inject constructor(
    private val mapServerFactory: MapServerFactory
) : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        Mapbox.getInstance(application, null)
        Mapbox.setConnected(true)
        val stream = application.assets.open("mapStyleLight.json")
        // The use block closes the reader and the asset stream even if parsing throws.
        val configuration = JsonReader(InputStreamReader(stream)).use { reader ->
            lateinit var glyphsEndpoint: Uri
            // If the JSON lacks "sources" or "glyphs", reading these lateinit values below throws
            // UninitializedPropertyAccessException.
            lateinit var tileData: Triple<Uri, String, String>
            reader.beginObject()
            while (reader.hasNext()) {
                // Only top-level keys are examined. Every other key has its whole value skipped,
                // so the reader stays aligned for the closing endObject.
                when (reader.nextName()) {
                    "sources" -> tileData = MapStyleConfiguration.readTileData(reader)
                    "glyphs" -> glyphsEndpoint = reader.nextString().toUri()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            MapStyleConfiguration(glyphsEndpoint, tileData.first, tileData.second, tileData.third)
        }
        val port = configuration.port
        val server = mapServerFactory.createServer(port)
        // start runs on the server's own executor, so initialize returns without waiting for the
        // server.
        server.executorService.submit { server.start() }
    }
}
