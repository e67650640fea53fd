/*
 * Converts BannerInstruction to and from JSON objects keyed by its four property names, passing
 * each value to an adapter obtained from the Moshi instance at construction. Reading collects
 * fields into nullable locals. If secondary appeared in the input, it builds the object through
 * the plain constructor; if not, it uses a reflectively found default-argument constructor so the
 * declared default applies. That constructor is looked up on first need and cached in
 * constructorRef for later reads.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BannerInstructionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerInstruction>() {
    @Volatile
    private var constructorRef: Constructor<BannerInstruction>? = null

    /**
     * Order matters: selectName returns the index of the matched name in this list, and the when
     * in fromJson maps that index to a field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "distanceAlongGeometry",
            "primary",
            "sub",
            "secondary",
        )

    private val distanceAlongGeometryAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "distanceAlongGeometry",
        )

    private val primaryAdapter: JsonAdapter<BannerText> =
        moshi.adapter(BannerText::class.java, emptySet(), "primary")

    /**
     * Also used for secondary, since both fields are nullable BannerText values.
     */
    private val subAdapter: JsonAdapter<BannerText?> =
        moshi.adapter(BannerText::class.java, emptySet(), "sub")

    override fun fromJson(reader: JsonReader): BannerInstruction {
        var distanceAlongGeometry: Double? = null
        var primary: BannerText? = null
        var sub: BannerText? = null
        var secondary: BannerText? = null
        // A set bit means that defaulted parameter is absent; only bit 3 (value 8), for secondary,
        // is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which differs from a
                // missing key; that fails after the loop with missingProperty. A repeated key
                // keeps its last value.
                0 ->
                    distanceAlongGeometry =
                        distanceAlongGeometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "distanceAlongGeometry",
                            "distanceAlongGeometry",
                            reader,
                        )
                1 ->
                    primary =
                        primaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primary",
                            "primary",
                            reader,
                        )
                2 -> sub = subAdapter.fromJson(reader)
                3 -> {
                    secondary = subAdapter.fromJson(reader)
                    // Clears bit 3: -1 and not 8 gives -9, the value tested after the loop.
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means secondary was present, even as null, so the plain constructor gets the value
        // read; for example, JSON without secondary leaves mask at -1 and takes the reflective
        // branch.
        return if (mask == -9) {
            @Suppress("UNCHECKED_CAST")
            BannerInstruction(
                distanceAlongGeometry = distanceAlongGeometry ?: throw Util.missingProperty(
                    "distanceAlongGeometry",
                    "distanceAlongGeometry",
                    reader,
                ),
                primary = primary ?: throw Util.missingProperty(
                    "primary",
                    "primary",
                    reader,
                ),
                sub = sub,
                secondary = secondary,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BannerInstruction> =
                this.constructorRef ?: run {
                    // Parameter list: the four properties, then the int bitmask and the
                    // DefaultConstructorMarker type, matching Kotlin's default-argument
                    // constructor.
                    val localConstructor: Constructor<BannerInstruction> =
                        BannerInstruction::class.java.getDeclaredConstructor(
                            Double::class.javaPrimitiveType,
                            BannerText::class.java,
                            BannerText::class.java,
                            BannerText::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    this.constructorRef = localConstructor
                    localConstructor
                }
            // Call the synthetic constructor with default arguments:
            // `DefaultConstructorMarker` and the bitmask of absent optional arguments.
            localConstructor.newInstance(
                distanceAlongGeometry ?: throw Util.missingProperty(
                    "distanceAlongGeometry",
                    "distanceAlongGeometry",
                    reader,
                ),
                primary ?: throw Util.missingProperty(
                    "primary",
                    "primary",
                    reader,
                ),
                sub,
                secondary,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BannerInstruction?,
    ) {
        // Writing a null BannerInstruction is refused; callers that need null output wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written in a fixed order, sub and secondary included even when null;
        // how a null value appears is left to subAdapter and the writer.
        writer.beginObject()
        writer.name("distanceAlongGeometry")
        distanceAlongGeometryAdapter.toJson(writer, value.distanceAlongGeometry)
        writer.name("primary")
        primaryAdapter.toJson(writer, value.primary)
        writer.name("sub")
        subAdapter.toJson(writer, value.sub)
        writer.name("secondary")
        subAdapter.toJson(writer, value.secondary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerInstruction)"
}
