/*
 * Converts Route to and from JSON. fromJson reads each known key into a local nullable variable
 * and records in localMask whether weight_name was supplied. If it was, Route is built with its
 * plain constructor. If not, Kotlin's default-argument constructor is found once by reflection,
 * cached in constructorRef, and passed the mask so that weightName takes its default. toJson
 * writes all seven keys in a fixed order.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class RouteJsonAdapter(moshi: Moshi) : JsonAdapter<Route>() {
    /**
     * The index of each name is what selectName returns, and weight_name is the JSON key for the
     * weightName property.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("geometry", "legs", "duration", "distance", "weight", "voiceLocale", "weight_name")

    /**
     * Shared by geometry and weight_name; both are required strings, so null results are rejected
     * where they are read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "geometry")

    private val legsAdapter: JsonAdapter<List<Leg>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Leg::class.java), emptySet(), "legs"
    )

    /**
     * A single primitive double adapter serves duration, distance and weight.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "duration")

    private val voiceLocaleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "voiceLocale")

    /**
     * Caches the reflective constructor across calls; volatile makes a stored value visible to
     * other threads, and two threads that race here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Route>? = null

    override fun fromJson(reader: JsonReader): Route {
        reader.beginObject()
        var geometry: String? = null
        var legs: List<Leg>? = null
        var duration: Double? = null
        var distance: Double? = null
        var weight: Double? = null
        var voiceLocale: String? = null
        var weightName: String? = null
        // Each set bit tells the default-argument constructor to use a parameter's default; bit 6
        // (value 64) belongs to weightName, the seventh parameter, and starting at -1 sets every
        // bit.
        var localMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> geometry = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                1 -> legs = legsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legs", "legs", reader)
                // duration, distance and weight are required numbers, and an explicit JSON null is
                // rejected here just as for the strings.
                2 -> {
                    duration = doubleAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }

                3 -> {
                    distance = doubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance", "distance", reader)
                    }
                }

                4 -> {
                    weight = doubleAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                }

                5 -> voiceLocale = voiceLocaleAdapter.fromJson(reader)

                // Worked example: -1 and -65 gives -65, so only bit 6 is cleared and every other
                // bit stays set.
                6 -> {
                    weightName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weightName", "weight_name", reader)
                    // clear the default bit of weightName, it was given explicitly
                    localMask = localMask and -65
                }
            }
        }
        reader.endObject()
        // -65 means weight_name was read, so every argument is known and the plain constructor is
        // enough; weightName cannot be null here because a null was rejected when it was read.
        if (localMask == -65) {
            return Route(
                (geometry ?: throw Util.missingProperty("geometry", "geometry", reader)),
                (legs ?: throw Util.missingProperty("legs", "legs", reader)),
                (duration ?: throw Util.missingProperty("duration", "duration", reader)),
                (distance ?: throw Util.missingProperty("distance", "distance", reader)),
                (weight ?: throw Util.missingProperty("weight", "weight", reader)),
                voiceLocale,
                weightName as String
            )
        }
        // This path is reached only when weight_name was absent, so the constructor with the extra
        // mask and marker parameters is needed to apply the "routability" default.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            val parameterTypes = arrayOf(
                String::class.java,
                MutableList::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // The parameter list must match Route's constructor exactly, with primitive doubles
            // and the trailing int and marker; any mismatch makes this lookup throw.
            localConstructor = Route::class.java.getDeclaredConstructor(*parameterTypes)
            constructorRef = localConstructor
        }
        val args = arrayOfNulls<Any>(9)
        args[0] = geometry ?: throw Util.missingProperty("geometry", "geometry", reader)
        args[1] = legs ?: throw Util.missingProperty("legs", "legs", reader)
        args[2] = duration ?: throw Util.missingProperty("duration", "duration", reader)
        args[3] = distance ?: throw Util.missingProperty("distance", "distance", reader)
        args[4] = weight ?: throw Util.missingProperty("weight", "weight", reader)
        args[5] = voiceLocale
        // This is null whenever this path runs, and the constructor ignores it because bit 6 of
        // the mask is set.
        args[6] = weightName
        // On this path the mask is still -1, since only weight_name clears a bit.
        args[7] = localMask
        args[8] = null
        return localConstructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: Route?) {
        // This adapter cannot write null; wrap it with nullSafe() to allow that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("geometry")
        stringAdapter.toJson(writer, value.geometry)
        writer.name("legs")
        legsAdapter.toJson(writer, value.legs)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.name("voiceLocale")
        voiceLocaleAdapter.toJson(writer, value.voiceLocale)
        // weightName is always written, so a route that used the default is written with an
        // explicit weight_name.
        writer.name("weight_name")
        stringAdapter.toJson(writer, value.weightName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Route)"
}
