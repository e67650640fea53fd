/*
 * Converts Waypoint to and from JSON using Moshi. fromJson reads location, distance and name in
 * any order. It builds the Waypoint directly when both defaultable properties were present, and
 * otherwise through a cached reflective default-argument constructor. toJson writes all three
 * keys.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaypointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Waypoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "distance", "name")

    /**
     * The element type is boxed Double because a List can only hold objects.
     */
    private val locationAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class
            .javaObjectType), emptySet(), "location")

    /**
     * Boxed and nullable, so a JSON null for distance is kept as null instead of throwing.
     */
    private val distanceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "distance")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): Waypoint {
        var location: List<Double>? = null
        var distance: Double? = null
        var name: String? = null

        reader.beginObject()
        // Cleared bits mark properties with default values that were read from the JSON
        var mask = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = locationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("location",
                                    "location", reader)
                }

                1 -> {
                    distance = distanceAdapter.fromJson(reader)
                    // distance is constructor parameter 1, so its bit is 0x2. The bit is cleared
                    // even when the value read is null, so an explicit null is passed through.
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    name = nameAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name",
                                    reader)
                    // name is parameter 2, bit 0x4. An explicit JSON null throws before the bit is
                    // cleared.
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -7 equals ~0x6, meaning both distance and name were read. An object holding only
        // location leaves mask at -1, so the reflective path gives distance and name their
        // declared defaults.
        return if (mask == -7) {
            Waypoint(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    distance = distance,
                    name = name as String
            )
        }
        else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // Takes the three parameters plus the Int mask and DefaultConstructorMarker of
                // Kotlin's default-argument constructor. It is looked up once and cached.
                constructorRef = Waypoint::class.java.getDeclaredConstructor(List::class.java,
                        Double::class.javaObjectType, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // name may be null here when its key was absent. Its bit 0x4 is then still set, so the
            // constructor ignores the null and uses the default.
            return constructorRef.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader),
                    distance, name, mask, null)
        }
    }

    /**
     * distance is written even when it is null, and the boxed adapter decides how that null is
     * emitted.
     */
    override fun toJson(writer: JsonWriter, waypoint: Waypoint?) {
        if (waypoint == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, waypoint.location)
        writer.name("distance")
        distanceAdapter.toJson(writer, waypoint.distance)
        writer.name("name")
        nameAdapter.toJson(writer, waypoint.name)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others. It stays null
     * until a waypoint missing distance or name is read.
     */
    @Volatile
    private var constructorRef: Constructor<Waypoint>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Waypoint)"
    }

}
