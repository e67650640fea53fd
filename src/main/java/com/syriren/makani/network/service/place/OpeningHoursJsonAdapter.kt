/*
 * Converts OpeningHours to and from a JSON object with two required string keys, openFrom and
 * openTo. The values stay raw strings, with no time parsing. A single String adapter, fetched
 * under the name openFrom, reads and writes both keys. Values are gathered in any key order and
 * validated only after the object closes, and output always lists openFrom first.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpeningHoursJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningHours>() {
    /**
     * Index 0 is openFrom and index 1 is openTo, matching the when branches in fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "openFrom",
        "openTo"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "openFrom"
    )

    override fun fromJson(reader: JsonReader): OpeningHours {
        var openFrom: String? = null
        var openTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> openFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "openFrom", "openFrom", reader
                )
                1 -> openTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "openTo", "openTo", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"openFrom":"09:00"} gets here with openTo null and throws missingProperty for openTo.
        // An explicit null would have thrown earlier.
        return OpeningHours(
            openFrom = openFrom ?: throw Util.missingProperty("openFrom", "openFrom", reader),
            openTo = openTo ?: throw Util.missingProperty("openTo", "openTo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OpeningHours?) {
        // Null input throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openFrom")
        stringAdapter.toJson(writer, value.openFrom)
        writer.name("openTo")
        stringAdapter.toJson(writer, value.openTo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpeningHours)"
}
