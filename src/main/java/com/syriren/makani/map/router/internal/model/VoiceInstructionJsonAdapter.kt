/*
 * Converts VoiceInstruction to and from JSON using Moshi. fromJson collects the three keys into
 * local variables. It calls the constructor directly when ssmlAnnouncement was present. When it
 * was absent, it uses a cached reflective default-argument constructor so the SSML default is
 * built from the announcement. toJson always writes all three keys.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoiceInstructionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoiceInstruction>() {
    /**
     * The order must match the when branches. Index 2 is ssmlAnnouncement, which is also
     * constructor parameter 2 and therefore mask bit 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distanceAlongGeometry",
            "announcement", "ssmlAnnouncement")

    private val distanceAlongGeometryAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "distanceAlongGeometry")

    /**
     * Shared by announcement and ssmlAnnouncement.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "announcement")

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. An explicit JSON null for
     * any of the three keys throws instead of falling back to a default.
     */
    override fun fromJson(reader: JsonReader): VoiceInstruction {
        var distanceAlongGeometry: Double? = null
        var announcement: String? = null
        var ssmlAnnouncement: String? = null
        reader.beginObject()
        // Cleared bits mark properties with default values that were read from the JSON
        var mask = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    distanceAlongGeometry = distanceAlongGeometryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("distanceAlongGeometry",
                                    "distanceAlongGeometry", reader)
                }

                1 -> {
                    announcement = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("announcement",
                                    "announcement", reader)
                }

                2 -> {
                    ssmlAnnouncement = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ssmlAnnouncement",
                                    "ssmlAnnouncement", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -5 equals ~0x4, so only the ssmlAnnouncement bit is cleared, meaning it was read and the
        // plain constructor is enough. For an object with just distanceAlongGeometry 120.0 and
        // announcement "Turn left", mask stays -1 and the reflective path builds the SSML around
        // "Turn left".
        return if (mask == -5) {
            VoiceInstruction(
                    distanceAlongGeometry = distanceAlongGeometry ?: throw Util.missingProperty("distanceAlongGeometry", "distanceAlongGeometry", reader),
                    announcement = announcement ?: throw Util.missingProperty("announcement", "announcement", reader),
                    ssmlAnnouncement = ssmlAnnouncement as String
            )
        }
        else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The signature is the three parameters followed by the Int mask and
                // DefaultConstructorMarker that Kotlin adds for default arguments. It is looked up
                // once and cached in constructorRef.
                constructorRef = VoiceInstruction::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType, String::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // On this path ssmlAnnouncement is always null, since mask can only differ from -5 by
            // keeping bit 0x4 set. That bit tells the constructor to compute the default instead
            // of using the null.
            constructorRef.newInstance(
                    distanceAlongGeometry ?: throw Util.missingProperty("distanceAlongGeometry", "distanceAlongGeometry", reader),
                    announcement ?: throw Util.missingProperty("announcement", "announcement", reader),
                    ssmlAnnouncement, mask, null)
        }
    }

    /**
     * ssmlAnnouncement is written explicitly, so reading the output back takes the direct path and
     * keeps the stored SSML even if it differs from the default.
     */
    override fun toJson(writer: JsonWriter, instruction: VoiceInstruction?) {
        if (instruction == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distanceAlongGeometry")
        distanceAlongGeometryAdapter.toJson(writer, instruction.distanceAlongGeometry)
        writer.name("announcement")
        stringAdapter.toJson(writer, instruction.announcement)
        writer.name("ssmlAnnouncement")
        stringAdapter.toJson(writer, instruction.ssmlAnnouncement)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others. It stays null
     * until an instruction without ssmlAnnouncement is read.
     */
    @Volatile
    private var constructorRef: Constructor<VoiceInstruction>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VoiceInstruction)"
    }

}
