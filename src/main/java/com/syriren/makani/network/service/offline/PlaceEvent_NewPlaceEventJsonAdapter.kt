/*
 * Reads and writes NewPlaceEvent as a JSON object with one payload key carrying a Place. Parsing
 * the Place is delegated to an adapter fetched from Moshi when this adapter is built. This class
 * walks the surrounding object and checks that payload is present and non-null.
 */
package com.syriren.makani.network.service.offline

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceEvent_NewPlaceEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceEvent.NewPlaceEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<Place> = moshi.adapter(Place::class.java, emptySet(),
        "payload")

    override fun fromJson(reader: JsonReader): PlaceEvent.NewPlaceEvent {
        var payload: Place? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, name and value, so extra fields still parse; for example,
            // {"payload":{...},"x":1} yields the event built from payload.
            when (reader.selectName(options)) {
                0 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If payload appeared more than once, the last value wins; if it never appeared, this
        // throws a missing property error.
        return PlaceEvent.NewPlaceEvent(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceEvent.NewPlaceEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlaceEvent.NewPlaceEvent").append(')')
    }
}
