/*
 * Converts one route step between a JSON object and the Step class using Moshi. Each property gets
 * a delegate adapter, built once from the Moshi instance. fromJson matches each key against the
 * options table, keeps each value in a local variable and then builds the Step. It calls the
 * constructor directly when every property that has a default was present. Otherwise it uses a
 * reflective default-argument constructor, cached in constructorRef. toJson writes all thirteen
 * properties back under the same JSON names, including driving_side for drivingSide.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Step>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the branch
     * numbers in fromJson. driving_side is the only JSON name that differs from its Kotlin
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maneuver", "distance",
            "duration", "geometry", "name", "intersections", "voiceInstructions",
            "bannerInstructions", "mode", "exits", "destinations", "driving_side", "weight")

    private val maneuverAdapter: JsonAdapter<Maneuver> = moshi.adapter(Maneuver::class.java,
            emptySet(), "maneuver")

    /**
     * Shared by distance, duration and weight, although it is requested under the name distance.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "distance")

    /**
     * One String adapter reads and writes geometry, name, mode and driving_side.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "geometry")

    /**
     * The list element type is built with Types.newParameterizedType because a generic List type
     * such as List<Intersection> cannot be written as a plain class literal.
     */
    private val intersectionListAdapter: JsonAdapter<List<Intersection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Intersection::class.java),
            emptySet(), "intersections")

    private val voiceInstructionListAdapter: JsonAdapter<List<VoiceInstruction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VoiceInstruction::class.java),
            emptySet(), "voiceInstructions")

    private val bannerInstructionListAdapter: JsonAdapter<List<BannerInstruction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerInstruction::class.java),
            emptySet(), "bannerInstructions")

    /**
     * Used for both exits and destinations. Unlike the other properties, a null result for these
     * two is stored rather than rejected.
     */
    private val exitsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "exits")

    /**
     * Reads one JSON object into a Step. Keys may come in any order, and when a key repeats, its
     * last value wins because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Step {
        var maneuver: Maneuver? = null
        var distance: Double? = null
        var duration: Double? = null
        var geometry: String? = null
        var name: String? = null
        var intersections: List<Intersection>? = null
        var voiceInstructions: List<VoiceInstruction>? = null
        var bannerInstructions: List<BannerInstruction>? = null
        var mode: String? = null
        var exits: String? = null
        var destinations: String? = null
        var drivingSide: String? = null
        // weight starts at 0.0 rather than null, so weight!! on the direct path cannot fail. When
        // the key is absent its mask bit stays set, which sends construction down the reflective
        // path anyway.
        var weight: Double? = 0.0

        reader.beginObject()
        // Cleared bits mark properties with default values that were read from the JSON
        var mask = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so both its name and its whole value, nested
                    // arrays or objects included, are consumed and the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required properties clear no mask bit. An explicit JSON null throws here, while
                // an absent key is only detected when the Step is built.
                0 -> {
                    maneuver = maneuverAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maneuver",
                                    "maneuver", reader)
                }

                1 -> {
                    distance = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("distance",
                                    "distance", reader)
                }

                2 -> {
                    duration = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration",
                                    "duration", reader)
                }

                3 -> {
                    geometry = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("geometry",
                                    "geometry", reader)
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name",
                                    reader)
                }

                5 -> {
                    intersections = intersectionListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("intersections",
                                    "intersections", reader)
                }

                6 -> {
                    voiceInstructions = voiceInstructionListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("voiceInstructions",
                                    "voiceInstructions", reader)
                }

                7 -> {
                    bannerInstructions = bannerInstructionListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bannerInstructions",
                                    "bannerInstructions", reader)
                }

                8 -> {
                    mode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mode", "mode",
                                    reader)
                }

                9 -> {
                    exits = exitsAdapter.fromJson(reader)
                    // exits is constructor parameter 9, so its bit is 0x200. An explicit JSON null
                    // still clears the bit, so Step receives null instead of its declared default.
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    destinations = exitsAdapter.fromJson(reader)
                    // destinations is parameter 10, bit 0x400. It behaves like exits for nulls.
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    drivingSide = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("drivingSide",
                                    "driving_side", reader)
                    // drivingSide is parameter 11, bit 0x800.
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    weight = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weight",
                                    "weight", reader)
                    // weight is parameter 12, bit 0x1000.
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -0x1e01 equals ~0x1e00, meaning bits 0x200, 0x400, 0x800 and 0x1000 are all cleared, so
        // all four defaultable properties were read and no default is needed. For example, an
        // object lacking only weight leaves mask at ~0xe00, which is -0xe01, and takes the
        // reflective path.
        return if (mask == -0x1e01) {
            Step(
                    maneuver = maneuver ?: throw Util.missingProperty("maneuver", "maneuver", reader),
                    distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                    geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    intersections = intersections ?: throw Util.missingProperty("intersections", "intersections", reader),
                    voiceInstructions = voiceInstructions ?: throw Util.missingProperty("voiceInstructions", "voiceInstructions", reader),
                    bannerInstructions = bannerInstructions ?: throw Util.missingProperty("bannerInstructions", "bannerInstructions", reader),
                    mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
                    exits = exits,
                    destinations = destinations,
                    drivingSide = drivingSide as String,
                    weight = weight!!
            )
        }
        else {
            // The constructor is looked up at most once per adapter in normal use. Two threads
            // racing here may both look it up and both store it.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // Kotlin's default-argument constructor takes all thirteen declared parameters,
                // then an Int bitmask and a DefaultConstructorMarker. Each set bit makes the
                // matching parameter use its declared default.
                constructorRef = Step::class.java.getDeclaredConstructor(Maneuver::class.java,
                        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                        String::class.java, String::class.java, List::class.java,
                        List::class.java, List::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Double::class.javaPrimitiveType,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }

            // Required properties are checked while the arguments are evaluated, so a missing
            // maneuver throws before newInstance runs. The mask lets absent defaultable properties
            // fall back, and the trailing null fills the marker slot.
            constructorRef.newInstance(maneuver ?: throw Util.missingProperty("maneuver", "maneuver", reader),
                    distance ?: throw Util.missingProperty("distance", "distance", reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    geometry
                            ?: throw Util.missingProperty("geometry", "geometry", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    intersections ?: throw Util.missingProperty("intersections", "intersections", reader),
                    voiceInstructions ?: throw Util.missingProperty("voiceInstructions", "voiceInstructions", reader),
                    bannerInstructions ?: throw Util.missingProperty("bannerInstructions", "bannerInstructions", reader),
                    mode ?: throw Util.missingProperty("mode", "mode", reader),
                    exits, destinations, drivingSide, weight, mask, null)
        }
    }

    /**
     * Writes every property in the same order as options and under the JSON names fromJson
     * accepts, so its output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value: Step?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maneuver")
        maneuverAdapter.toJson(writer, value.maneuver)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("geometry")
        stringAdapter.toJson(writer, value.geometry)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("intersections")
        intersectionListAdapter.toJson(writer, value.intersections)
        writer.name("voiceInstructions")
        voiceInstructionListAdapter.toJson(writer, value.voiceInstructions)
        writer.name("bannerInstructions")
        bannerInstructionListAdapter.toJson(writer, value.bannerInstructions)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("exits")
        exitsAdapter.toJson(writer, value.exits)
        writer.name("destinations")
        exitsAdapter.toJson(writer, value.destinations)
        // The Kotlin property drivingSide is written under the key driving_side, matching index 11
        // of options.
        writer.name("driving_side")
        stringAdapter.toJson(writer, value.drivingSide)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor stored by one thread is visible to others. It stays null
     * until fromJson first needs the default path.
     */
    @Volatile
    private var constructorRef: Constructor<Step>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Step)"
    }

}
