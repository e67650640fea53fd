/*
 * Reads and writes Step values as JSON objects holding a single intersections array, in Moshi's
 * generated-adapter layout. fromJson skips every other key and passes the array to a list adapter
 * built once in the constructor. It requires the key to be present and non-null, and toJson writes
 * that single key back.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Step>() {
    private val options: JsonReader.Options = JsonReader.Options.of("intersections")
    private val nullableListOfIntersectionAdapter: JsonAdapter<List<Intersection>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Intersection::class.java),
            emptySet(), "intersections")

    override fun toString(): String = "GeneratedJsonAdapter(Step)"

    override fun fromJson(reader: JsonReader): Step {
        var intersections: List<Intersection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is intersections, the only entry in options; -1 covers every other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    intersections = nullableListOfIntersectionAdapter.fromJson(reader)
                    // An explicit null throws here, while a missing key reaches the
                    // missingProperty check below.
                    if (intersections == null) {
                        throw Util.unexpectedNull("intersections",
                                "intersections", reader)
                    }
                }
            }
        }
        reader.endObject()
        // No defaults constructor is needed because Step's only property has no default.
        return Step(
                intersections = intersections ?: throw Util.missingProperty("intersections", "intersections",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Step?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intersections")
        nullableListOfIntersectionAdapter.toJson(writer, value.intersections)
        writer.endObject()
    }
}
