/*
 * Converts AddFavoriteRequest to and from a JSON object with the keys favorite and actionMetadata,
 * handing each nested object to the adapter Moshi supplies for its type. Reading collects both
 * parts, skips unknown keys and builds the request only after the object closes, so both keys must
 * be present and non-null. Writing always emits favorite first, then actionMetadata.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION_ERROR",
)
public class AddFavoriteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFavoriteRequest>() {
    /**
     * Index 0 is favorite and 1 is actionMetadata, matching the when branches below; the
     * actionMetadata property is read through metadataAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favorite", "actionMetadata")

    private val favoriteAdapter: JsonAdapter<AddFavoriteRequest.Favorite> =
            moshi.adapter(AddFavoriteRequest.Favorite::class.java, emptySet(), "favorite")

    /**
     * The last argument names the field in the error Moshi raises if it has no adapter for the
     * Metadata type.
     */
    private val metadataAdapter: JsonAdapter<AddFavoriteRequest.Metadata> =
            moshi.adapter(AddFavoriteRequest.Metadata::class.java, emptySet(), "actionMetadata")

    override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequest)"

    override fun fromJson(reader: JsonReader): AddFavoriteRequest {
        var favorite: AddFavoriteRequest.Favorite? = null
        var actionMetadata: AddFavoriteRequest.Metadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> favorite = favoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite",
                        "favorite", reader)
                // As with favorite, an explicit JSON null is rejected at once with the key named
                // in the error; a missing key is caught only when the request is built.
                1 -> actionMetadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionMetadata",
                        "actionMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddFavoriteRequest(
            favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
            actionMetadata = actionMetadata ?: throw Util.missingProperty("actionMetadata", "actionMetadata",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddFavoriteRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorite")
        favoriteAdapter.toJson(writer, value_.favorite)
        writer.name("actionMetadata")
        metadataAdapter.toJson(writer, value_.actionMetadata)
        writer.endObject()
    }
}
