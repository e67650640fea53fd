/*
 * Converts Icon values to and from a JSON object with a required url string and a required colors
 * object. The colors object is handled by the MultiModeColor adapter obtained from Moshi at
 * construction. Reading collects both values in any key order, then checks for missing ones once
 * the object is closed. Writing emits url, then colors.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "url",
        "colors"
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    private val colorsAdapter: JsonAdapter<MultiModeColor> =
        moshi.adapter(
            MultiModeColor::class.java,
            emptySet(),
            "colors"
        )

    override fun fromJson(reader: JsonReader): Icon {
        var url: String? = null
        var colors: MultiModeColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // A JSON null for either key throws at once with unexpectedNull, naming the key. A
                // later duplicate key replaces the earlier value.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )
                1 -> colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "colors", "colors", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"url":"x"} reaches here with colors still null and throws missingProperty for colors.
        return Icon(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            colors = colors ?: throw Util.missingProperty("colors", "colors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Icon?) {
        // Null input throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"
}
