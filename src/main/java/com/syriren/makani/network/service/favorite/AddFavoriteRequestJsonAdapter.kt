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
    private val options: JsonReader.Options = JsonReader.Options.a("favorite", "actionMetadata")

    private val favoriteAdapter: JsonAdapter<AddFavoriteRequest.Favorite> =
            moshi.d(AddFavoriteRequest.Favorite::class.java, emptySet(), "favorite")

    private val metadataAdapter: JsonAdapter<AddFavoriteRequest.Metadata> =
            moshi.d(AddFavoriteRequest.Metadata::class.java, emptySet(), "actionMetadata")

    override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequest)"

    override fun b(reader: JsonReader): AddFavoriteRequest {
        var favorite: AddFavoriteRequest.Favorite? = null
        var actionMetadata: AddFavoriteRequest.Metadata? = null
        reader.b()
        while (reader.e()) {
            when (reader.s(options)) {
                0 -> favorite = favoriteAdapter.b(reader) ?: throw Util.o("favorite",
                        "favorite", reader)
                1 -> actionMetadata = metadataAdapter.b(reader) ?: throw Util.o("actionMetadata",
                        "actionMetadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.v()
                    reader.x()
                }
            }
        }
        reader.d()
        return AddFavoriteRequest(
            favorite = favorite ?: throw Util.h("favorite", "favorite", reader),
            actionMetadata = actionMetadata ?: throw Util.h("actionMetadata", "actionMetadata",
                    reader)
        )
    }

    override fun i(writer: JsonWriter, value_: AddFavoriteRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("favorite")
        favoriteAdapter.i(writer, value_.favorite)
        writer.f("actionMetadata")
        metadataAdapter.i(writer, value_.actionMetadata)
        writer.e()
    }
}
