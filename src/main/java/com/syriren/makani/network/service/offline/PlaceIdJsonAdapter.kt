/*
 * Maps PlaceId to and from an object with one placeId string; for example, {"placeId":"p1"}
 * becomes PlaceId("p1"). Reading the string is delegated to Moshi's String adapter, while this
 * class checks the key and its presence.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeId")

    private val placeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "placeId")

    override fun fromJson(reader: JsonReader): PlaceId {
        var placeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than placeId is skipped along with its value, so
            // {"placeId":"p1","extra":2} still yields PlaceId("p1").
            when (reader.selectName(options)) {
                0 -> {
                    placeId = placeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
                            "placeId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} throws a missing property error here, while {"placeId":null} has already thrown an
        // unexpected null inside the loop.
        return PlaceId(
            placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader)
        )
    }

    /**
     * Writing produces the reverse shape, a single placeId key.
     */
    override fun toJson(writer: JsonWriter, value: PlaceId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeId")
        placeIdAdapter.toJson(writer, value.placeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("PlaceId").append(')')
    }
}
