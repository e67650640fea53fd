/*
 * Maps a MultiModeColor to and from a JSON object holding two required strings, light and dark.
 * One String adapter serves both keys; it is fetched under the name light but reads dark values
 * the same way. fromJson fills nullable locals in any key order and validates them after
 * endObject. toJson writes light before dark.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultiModeColorJsonAdapter(moshi: Moshi) : JsonAdapter<MultiModeColor>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "light",
        "dark"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "light"
    )

    override fun fromJson(reader: JsonReader): MultiModeColor {
        var light: String? = null
        var dark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "light", "light", reader
                )
                // "dark":null throws here, while a missing dark key is detected only when the
                // result is built.
                1 -> dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dark", "dark", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped before its value because selectName does not
                    // consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultiModeColor(
            light = light ?: throw Util.missingProperty("light", "light", reader),
            dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiModeColor?) {
        // Null input throws; use nullSafe() when null should be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("light")
        stringAdapter.toJson(writer, value.light)
        writer.name("dark")
        stringAdapter.toJson(writer, value.dark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MultiModeColor)"
}
