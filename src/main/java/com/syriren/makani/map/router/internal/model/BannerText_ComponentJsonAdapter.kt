/*
 * Converts BannerText.Component to and from JSON, using one String adapter for both fields. Since
 * type defaults to "text", fromJson tracks in a bitmask whether type was read. When it was, the
 * plain constructor is used; otherwise a cached reflective default-argument constructor fills in
 * the default.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BannerText_ComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerText.Component>() {
    @Volatile
    private var constructorRef: Constructor<BannerText.Component>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "type",
        )

    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): BannerText.Component {
        var text: String? = null
        var type: String? = null
        // All bits set; clearing bit 1 (value 2) records that type was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    text =
                        textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "text",
                            "text",
                            reader,
                        )
                1 -> {
                    // An explicit null type throws rather than falling back to "text"; only an
                    // absent key gets the default.
                    type =
                        textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared. Only case 1 clears it, and only after assigning a non-null
        // type, so the cast cannot fail.
        return if (mask == -3) {
            BannerText.Component(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                type = type as String,
            )
        } else {
            // Example: {"text":"Exit"} leaves mask at -1, so bit 1 is set and the call below
            // passes null for type, which is replaced by the default "text".
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BannerText.Component> =
                this.constructorRef ?: run {
                    // Parameters: text, type, the int mask and the DefaultConstructorMarker type.
                    val localConstructor: Constructor<BannerText.Component> =
                        BannerText.Component::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    this.constructorRef = localConstructor
                    localConstructor
                }
            // Call the synthetic constructor with default arguments:
            // `DefaultConstructorMarker` and the bitmask of absent optional arguments.
            localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                type,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BannerText.Component?,
    ) {
        // A null Component cannot be written here; nullSafe wrapping is required for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // type is always written, even when it holds the default "text".
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("type")
        textAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerText.Component)"
}
