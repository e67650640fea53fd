/*
 * Converts FavoritesResponse to and from a JSON object whose only required key is favorites.
 * fromJson hands the array to a list adapter, which parses each element with the adapter Moshi
 * holds for Favorite. The response is built after the closing brace, and unknown keys are skipped.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * See [GeneratedJsonAdapter annotation][com.squareup.moshi.JsonClass.generateAdapter].
 */
class FavoritesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorites")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi looks up a List<Favorite>
     * adapter rather than one for a raw List.
     */
    private val favoritesAdapter: JsonAdapter<List<Favorite>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Favorite::class.java),
            emptySet(), "favorites")

    override fun fromJson(reader: JsonReader): FavoritesResponse {
        var favorites: List<Favorite>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list. A JSON null or a missing
                // key throws instead.
                0 -> favorites = favoritesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorites",
                        "favorites", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader aligned for any enclosing structure.
        reader.endObject()
        return FavoritesResponse(
                favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoritesResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value.favorites)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FavoritesResponse").append(')') }
}
