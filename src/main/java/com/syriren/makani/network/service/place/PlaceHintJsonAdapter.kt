/*
 * Reads and writes a PlaceHint as a JSON object whose only recognised key is place, and hands that
 * value to the Place adapter taken from the given Moshi instance. fromJson scans every key, keeps
 * the place value and skips the rest, then builds the hint; toJson writes the same single key
 * back.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceHintJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaceHint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("place")

    private val placeAdapter: JsonAdapter<Place> =
        moshi.adapter(
            Place::class.java,
            emptySet(),
            "place",
        )

    override fun fromJson(reader: JsonReader): PlaceHint {
        var place: Place? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches the only name in options; a repeated place key overwrites the
            // earlier value, and an explicit null throws.
            when (reader.selectName(options)) {
                0 ->
                    place =
                        placeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "place",
                                "place",
                                reader,
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so a hint without place fails once the
        // whole object has been consumed.
        return PlaceHint(
            place =
                place ?: throw Util.missingProperty(
                    "place",
                    "place",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PlaceHint?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("place")
        placeAdapter.toJson(writer, value.place)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaceHint)"
}
