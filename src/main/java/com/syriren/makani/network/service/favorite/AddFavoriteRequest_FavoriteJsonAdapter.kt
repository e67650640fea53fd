/*
 * Reads and writes the favorite part of an add-favorite request: name, latitude, longitude and an
 * optional associatedPlaceId. Required fields are collected into nullable locals and checked after
 * the object closes. mask0 records whether associatedPlaceId was present, so that an absent key
 * gets the data class default rather than an explicit value. When the key was seen, the normal
 * constructor is used. Otherwise a constructor that takes the mask is looked up by reflection once
 * and cached in constructorRef for later calls.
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
public class AddFavoriteRequest_FavoriteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFavoriteRequest.Favorite>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "latitude", "longitude", "associatedPlaceId")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One Double adapter serves both latitude and longitude, because they share a type.
     */
    private val latitudeAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    /**
     * Unlike the name adapter, results from this adapter are kept even when null, since
     * associatedPlaceId is nullable.
     */
    private val associatedPlaceIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "associatedPlaceId")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<AddFavoriteRequest.Favorite>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequest.Favorite)"

    override fun fromJson(reader: JsonReader): AddFavoriteRequest.Favorite {
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var associatedPlaceId: String? = null
        // Bit 3 cleared once associatedPlaceId was read; otherwise the defaults constructor supplies it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> latitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                2 -> longitude = latitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                3 -> {
                    associatedPlaceId = associatedPlaceIdAdapter.fromJson(reader)
                    // Starting from -1 (0xffffffff), clearing bit 3 gives 0xfffffff7; an explicit
                    // JSON null also clears it, so a null value then counts as given.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only when associatedPlaceId was read; if the key was absent, mask0 is
        // still -1 and the reflective path runs.
        if (mask0 == 0xfffffff7.toInt()) {
            return AddFavoriteRequest.Favorite(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                associatedPlaceId = associatedPlaceId,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: java.lang.reflect.Constructor<AddFavoriteRequest.Favorite> =
                this.constructorRef ?: AddFavoriteRequest.Favorite::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Double.TYPE,
                    java.lang.Double.TYPE,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // A set bit 3 in mask0 tells this constructor to use the declared default, null, for
            // associatedPlaceId; the final null fills the marker parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                associatedPlaceId,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddFavoriteRequest.Favorite?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("latitude")
        latitudeAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        latitudeAdapter.toJson(writer, value_.longitude)
        // associatedPlaceId is always named here; whether a null value is actually written depends
        // on the writer's serializeNulls setting.
        writer.name("associatedPlaceId")
        associatedPlaceIdAdapter.toJson(writer, value_.associatedPlaceId)
        writer.endObject()
    }
}
