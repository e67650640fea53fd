/*
 * Converts BannerText to and from JSON through per-type adapters taken from the Moshi instance.
 * BannerText declares no default values, so fromJson always builds it with the plain constructor.
 * text, components and type must be present and non-null; modifier and degrees become null when
 * absent.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerText>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "components",
            "type",
            "modifier",
            "degrees",
        )

    /**
     * Shared by both String-typed required fields, text and type.
     */
    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Needs the parameterized List<BannerText.Component> type so that Moshi resolves an element
     * adapter for Component.
     */
    private val componentsAdapter: JsonAdapter<List<BannerText.Component>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BannerText.Component::class.java,
            ),
            emptySet(),
            "components",
        )

    private val modifierAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "modifier")

    /**
     * javaObjectType gives a boxed Double, so a null degrees can be read and written, unlike with
     * the primitive double.
     */
    private val degreesAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "degrees")

    override fun fromJson(reader: JsonReader): BannerText {
        var text: String? = null
        var components: List<BannerText.Component>? = null
        var type: String? = null
        var modifier: String? = null
        var degrees: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order; -1 means a name not in options.
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull; if the key never appears, the
                // missingProperty check after the loop throws instead. Repeated keys keep the last
                // value.
                0 ->
                    text =
                        textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "text",
                            "text",
                            reader,
                        )
                1 ->
                    components =
                        componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "components",
                            "components",
                            reader,
                        )
                2 ->
                    type =
                        textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                3 ->
                    modifier = modifierAdapter.fromJson(reader)
                // A null or absent degrees stays null; no default is applied.
                4 -> degrees = degreesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, so an unknown key's nested objects or
                    // arrays are passed over as one unit.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so with both text and type missing, the error
        // names text.
        return BannerText(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            components =
                components ?: throw Util.missingProperty(
                    "components",
                    "components",
                    reader,
                ),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            modifier = modifier,
            degrees = degrees,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BannerText?,
    ) {
        // Null input is refused; wrap with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five names, in the same order as options.
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("components")
        componentsAdapter.toJson(writer, value.components)
        writer.name("type")
        textAdapter.toJson(writer, value.type)
        writer.name("modifier")
        modifierAdapter.toJson(writer, value.modifier)
        writer.name("degrees")
        degreesAdapter.toJson(writer, value.degrees)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerText)"
}
