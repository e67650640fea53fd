/*
 * Converts RemoveFavoriteRequest to and from a JSON object with two required nested objects,
 * favorite and actionMetadata. Each one is delegated to the adapter Moshi holds for its nested
 * type. This class only checks that both are present and non-null, then assembles the result after
 * the closing brace. toJson writes favorite first, then actionMetadata.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * See [GeneratedJsonAdapter annotation][com.squareup.moshi.JsonClass.generateAdapter].
 */
class RemoveFavoriteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveFavoriteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorite", "actionMetadata")

    /**
     * This is the nested RemoveFavoriteRequest.Favorite type, not the top-level Favorite that
     * FavoriteJsonAdapter handles.
     */
    private val favoriteAdapter: JsonAdapter<RemoveFavoriteRequest.Favorite> =
            moshi.adapter(RemoveFavoriteRequest.Favorite::class.java, emptySet(), "favorite")

    private val actionMetadataAdapter: JsonAdapter<RemoveFavoriteRequest.Metadata> =
            moshi.adapter(RemoveFavoriteRequest.Metadata::class.java, emptySet(), "actionMetadata")

    override fun fromJson(reader: JsonReader): RemoveFavoriteRequest {
        var favorite: RemoveFavoriteRequest.Favorite? = null
        var actionMetadata: RemoveFavoriteRequest.Metadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each child adapter consumes its whole nested object, which leaves the reader at
                // the next key of this object.
                0 -> favorite = favoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite",
                        reader)
                1 -> actionMetadata = actionMetadataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actionMetadata", "actionMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace keeps the reader aligned for whatever contains this object.
        reader.endObject()
        return RemoveFavoriteRequest(
                favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                actionMetadata = actionMetadata ?: throw Util.missingProperty("actionMetadata", "actionMetadata",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoveFavoriteRequest?) {
        // A null value throws IllegalArgumentException. Callers that need to write null must use
        // the nullSafe wrapper that the message names.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("favorite")
        favoriteAdapter.toJson(writer, value.favorite)
        writer.name("actionMetadata")
        actionMetadataAdapter.toJson(writer, value.actionMetadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RemoveFavoriteRequest").append(')') }
}
