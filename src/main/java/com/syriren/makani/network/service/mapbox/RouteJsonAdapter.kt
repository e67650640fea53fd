/*
 * Reads and writes Route values as JSON objects with five keys, in Moshi's generated-adapter
 * layout. fromJson matches keys in any order against a precomputed options table and hands each
 * value to an adapter built once in the constructor. It rejects nulls and missing values for the
 * four required properties, and uses a bitmask to record whether voiceLocale appeared. If it did,
 * the primary constructor is called; otherwise a cached reflective call to the synthetic defaults
 * constructor applies Route's default.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RouteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Route>() {
    /**
     * The index of each name is the case number that selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geometry", "distance", "duration", "legs", "voiceLocale")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "geometry")
    /**
     * This one adapter is used for both distance and duration.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "distance")
    private val nullableListOfLegAdapter: JsonAdapter<List<Leg>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Leg::class.java), emptySet(), "legs")
    private val voiceLocaleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "voiceLocale")
    /**
     * Caches the reflective defaults constructor after the first lookup. Concurrent first calls
     * may each look it up, and they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Route>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Route)"

    override fun fromJson(reader: JsonReader): Route {
        var geometry: String? = null
        var distance: Double? = null
        var duration: Double? = null
        var legs: List<Leg>? = null
        var voiceLocale: String? = null
        // Bit 4 (0x10) stands for voiceLocale, the fifth constructor parameter and the only one
        // with a default. Starting from -1 marks it as defaulted until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    geometry = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property throws here, while a missing
                    // key is caught after the loop by missingProperty.
                    if (geometry == null) {
                        throw Util.unexpectedNull("geometry",
                                "geometry", reader)
                    }
                }
                1 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance",
                                "distance", reader)
                    }
                }
                2 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration",
                                "duration", reader)
                    }
                }
                3 -> {
                    legs = nullableListOfLegAdapter.fromJson(reader)
                    if (legs == null) {
                        throw Util.unexpectedNull("legs", "legs",
                                reader)
                    }
                }
                4 -> {
                    voiceLocale = voiceLocaleAdapter.fromJson(reader)
                    // Null is not checked here because voiceLocale is an optional field.
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // Clearing bit 0x10 from -1 gives -17, so this branch runs exactly when the voiceLocale
        // key was present, even if its value was null.
        if (mask0 == -17) {
            // All parameters with defaults are set, invoke the constructor directly
            return Route(
                    geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                    distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                    legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
                    voiceLocale = voiceLocale
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Route> = this.constructorRef ?:
                    Route::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 with bit 0x10 still set makes the synthetic constructor use
            // voiceLocale's default of null; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                    distance ?: throw Util.missingProperty("distance", "distance", reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    legs ?: throw Util.missingProperty("legs", "legs", reader),
                    voiceLocale,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all five keys in declaration order. A null Route throws rather than being written.
     */
    override fun toJson(writer: JsonWriter, value: Route?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        nullableStringAdapter.toJson(writer, value.geometry)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value.distance)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("legs")
        nullableListOfLegAdapter.toJson(writer, value.legs)
        writer.name("voiceLocale")
        voiceLocaleAdapter.toJson(writer, value.voiceLocale)
        writer.endObject()
    }
}
