/*
 * Turns AnalyticsEvent to and from a JSON object with the keys name, time and data, using Moshi.
 * The constructor asks the supplied Moshi for one adapter per field, so whichever adapters that
 * Moshi has for Instant and for maps decide how time and data look on the wire. Reading fills
 * three locals key by key and builds the event only once the object is closed. Writing emits the
 * three keys in a fixed order.
 */
package com.syriren.makani.network.service.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION_ERROR",
)
public class AnalyticsEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnalyticsEvent>() {
    /**
     * Key indices match the when branches in fromJson: 0 is name, 1 is time and 2 is data, and any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "time", "data")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val timeAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "time")

    private val dataAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsEvent)"

    override fun fromJson(reader: JsonReader): AnalyticsEvent {
        var name: String? = null
        var time: Instant? = null
        var data: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given with a JSON null fails at once, while a key never given fails later
                // when the event is built; a repeated key keeps its last value.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnalyticsEvent(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null event is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AnalyticsEvent?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
