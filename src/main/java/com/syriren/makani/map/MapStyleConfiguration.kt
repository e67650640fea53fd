package com.syriren.makani.map

import android.net.Uri
import android.util.JsonReader
import androidx.core.net.toUri

/**
 * Immutable value object to hold a configuration for a map style.
 * @property glyphsEndpoint The endpoint for map glyphs.
 * @property tilesEndpoint The endpoint for map vector tiles.
 * @property tilesType The type of the vector tiles used by the map style.
 * @property tilesScheme The scheme of the vector tiles.
 * @constructor Creates a new immutable [MapStyleConfiguration] object.
 */
data class MapStyleConfiguration(val glyphsEndpoint: Uri,
                                 val tilesEndpoint: Uri,
                                 val tilesType: String,
                                 val tilesScheme: String) {
    /** Port of the tiles endpoint. */
    val port: Int = tilesEndpoint.port

    companion object {

        /**
         * Reads tile data from the style configuration and returns it.
         */
        fun readTileData(reader: JsonReader): Triple<Uri, String, String> {
            // The reader must be positioned at the start of an object, and this method consumes it
            // through its closing brace.
            reader.beginObject()

            lateinit var tileData: Triple<Uri, String, String>

            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "openmaptiles" -> {
                        reader.beginObject()

                        lateinit var endpoint: Uri
                        lateinit var type: String
                        lateinit var scheme: String

                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "type" -> {
                                    type = reader.nextString()
                                }
                                "tiles" -> {
                                    val tiles = mutableListOf<String>()
                                    reader.beginArray()

                                    while (reader.hasNext()) {
                                        val tile: String = reader.nextString()
                                        tiles.add(tile)
                                    }
                                    reader.endArray()

                                    // Only the first tile URL is kept; an empty "tiles" array
                                    // makes first() throw NoSuchElementException.
                                    val uri: Uri = tiles.first().toUri()
                                    endpoint = uri
                                }
                                "scheme" -> {
                                    scheme = reader.nextString()
                                }
                                else -> {
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()

                        // "type", "tiles" and "scheme" must all be present, or reading the unset
                        // lateinit throws UninitializedPropertyAccessException. A repeated
                        // "openmaptiles" key replaces the earlier result.
                        tileData = Triple(endpoint, type, scheme)
                    }
                    else -> {
                        // Skipping unknown values keeps the reader aligned on the next name.
                        reader.skipValue()
                    }
                }
            }

            reader.endObject()
            // Throws UninitializedPropertyAccessException if the object has no "openmaptiles"
            // entry.
            return tileData
        }
    }

}
