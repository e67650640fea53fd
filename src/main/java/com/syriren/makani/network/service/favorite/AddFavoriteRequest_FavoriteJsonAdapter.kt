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
        JsonReader.Options.a("name", "latitude", "longitude", "associatedPlaceId")

    private val nameAdapter: JsonAdapter<String> =
        moshi.d(String::class.java, emptySet(), "name")

    private val latitudeAdapter: JsonAdapter<Double> =
        moshi.d(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    private val associatedPlaceIdAdapter: JsonAdapter<String?> =
        moshi.d(String::class.java, emptySet(), "associatedPlaceId")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<AddFavoriteRequest.Favorite>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequest.Favorite)"

    override fun b(reader: JsonReader): AddFavoriteRequest.Favorite {
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var associatedPlaceId: String? = null
        // Bit 3 cleared once associatedPlaceId was read; otherwise the defaults constructor supplies it.
        var mask0 = -1
        reader.b()
        while (reader.e()) {
            when (reader.s(options)) {
                0 -> name = nameAdapter.b(reader) ?: throw Util.o("name", "name", reader)
                1 -> latitude = latitudeAdapter.b(reader) ?: throw Util.o("latitude", "latitude", reader)
                2 -> longitude = latitudeAdapter.b(reader) ?: throw Util.o("longitude", "longitude", reader)
                3 -> {
                    associatedPlaceId = associatedPlaceIdAdapter.b(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.v()
                    reader.x()
                }
            }
        }
        reader.d()
        if (mask0 == 0xfffffff7.toInt()) {
            return AddFavoriteRequest.Favorite(
                name = name ?: throw Util.h("name", "name", reader),
                latitude = latitude ?: throw Util.h("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.h("longitude", "longitude", reader),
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
                    Util.c,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                name ?: throw Util.h("name", "name", reader),
                latitude ?: throw Util.h("latitude", "latitude", reader),
                longitude ?: throw Util.h("longitude", "longitude", reader),
                associatedPlaceId,
                mask0,
                null,
            )
        }
    }

    override fun i(writer: JsonWriter, value_: AddFavoriteRequest.Favorite?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("name")
        nameAdapter.i(writer, value_.name)
        writer.f("latitude")
        latitudeAdapter.i(writer, value_.latitude)
        writer.f("longitude")
        latitudeAdapter.i(writer, value_.longitude)
        writer.f("associatedPlaceId")
        associatedPlaceIdAdapter.i(writer, value_.associatedPlaceId)
        writer.e()
    }
}
