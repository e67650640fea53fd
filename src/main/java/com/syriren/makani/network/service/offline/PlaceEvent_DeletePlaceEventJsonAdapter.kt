/*
 * Reads and writes DeletePlaceEvent as a JSON object whose single payload key holds a PlaceId. The
 * PlaceId itself is parsed by an adapter looked up from Moshi at construction, which leaves this
 * class to handle the wrapping object and to check that payload is present and non-null.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceEvent_DeletePlaceEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceEvent.DeletePlaceEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<PlaceId> = moshi.adapter(PlaceId::class.java,
            emptySet(), "payload")

    override fun fromJson(reader: JsonReader): PlaceEvent.DeletePlaceEvent {
        var payload: PlaceId? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for payload and -1 for any other key; the name and value of such
            // a key are both skipped so that the reader stays on the next key.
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
        // A payload of JSON null throws while reading, whereas an object with no payload key, such
        // as {}, reaches this point with payload still null and throws.
        return PlaceEvent.DeletePlaceEvent(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaceEvent.DeletePlaceEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PlaceEvent.DeletePlaceEvent").append(')')
    }
}
