/*
 * Converts Favorite to and from JSON with the keys name, latitude, longitude and associatedPlace.
 * fromJson gathers the values into locals and uses mask0 to record whether associatedPlace was
 * present. It then picks a constructor: the plain one when the key was seen, or a reflective one
 * that lets Favorite apply its own default when it was not. The reflective constructor is looked
 * up lazily and cached in constructorRef. toJson always writes all four keys in the same order.
 */
package com.syriren.makani.network.service.favorite

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * See [GeneratedJsonAdapter annotation][com.squareup.moshi.JsonClass.generateAdapter].
 */
class FavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude",
            "associatedPlace")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * One adapter for the primitive double type serves both latitude and longitude, so a JSON null
     * in either one is rejected.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")

    private val associatedPlaceAdapter: JsonAdapter<Place?> = moshi.adapter(Place::class.java,
            emptySet(), "associatedPlace")

    @Volatile
    private var constructorRef: Constructor<Favorite>? = null

    override fun fromJson(reader: JsonReader): Favorite {
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var associatedPlace: Place? = null
        // All 32 bits start set. Bit 3 matches associatedPlace, the fourth constructor parameter,
        // and is cleared only when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                        reader)
                2 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
                        reader)
                // There is no null check here. A JSON null is a valid value for this nullable
                // field and still counts as present.
                3 -> {
                    associatedPlace = associatedPlaceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with an associatedPlace key, -1 and ~8 gives 0xfffffff7, so the plain
        // constructor runs with the parsed value, even if that value is null. Without the key,
        // mask0 stays -1 and the else branch runs.
        return if (mask0 == 0xfffffff7.toInt()) {
            Favorite(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude = (longitude?.toDouble()) ?:
                            throw Util.missingProperty("longitude", "longitude", reader),
                    associatedPlace = associatedPlace
            )
        } else {
            // Kotlin's default-argument constructor takes the arguments, the bit mask and a
            // marker. A set bit for associatedPlace makes it use the declared default, null,
            // instead of the value passed in.
            val localConstructor: Constructor<Favorite> = this.constructorRef ?:
                    Favorite::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Place::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // A missing name, latitude or longitude still throws here, before newInstance is ever
            // called.
            localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                    associatedPlace,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Favorite?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("associatedPlace")
        associatedPlaceAdapter.toJson(writer, value.associatedPlace)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Favorite").append(')') }
}
