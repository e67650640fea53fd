/*
 * Reads and writes AnalyticsRequest as a JSON object holding a single events array, passing each
 * element to whichever AnalyticsEvent adapter the given Moshi supplies. Any other keys are skipped
 * on read.
 */
package com.syriren.makani.network.service.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION_ERROR",
)
public class AnalyticsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnalyticsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * Adapter for List<AnalyticsEvent>, so each element passes through the event adapter in turn.
     */
    private val eventsAdapter: JsonAdapter<List<AnalyticsEvent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AnalyticsEvent::class.java),
            emptySet(),
            "events",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsRequest)"

    override fun fromJson(reader: JsonReader): AnalyticsRequest {
        var events: List<AnalyticsEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array fails here; an empty array is accepted and gives an empty
                // list.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without an events key is rejected, so both {} and {"other":1} throw.
        return AnalyticsRequest(
            events = events ?: throw Util.missingProperty("events", "events", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one key is written, even for an empty list, which gives {"events":[]}.
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
