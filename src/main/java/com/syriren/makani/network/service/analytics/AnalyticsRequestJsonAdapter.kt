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
    private val options: JsonReader.Options = JsonReader.Options.a("events")

    private val eventsAdapter: JsonAdapter<List<AnalyticsEvent>> =
        moshi.d(
            Types.e(List::class.java, AnalyticsEvent::class.java),
            emptySet(),
            "events",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsRequest)"

    override fun b(reader: JsonReader): AnalyticsRequest {
        var events: List<AnalyticsEvent>? = null
        reader.b()
        while (reader.e()) {
            when (reader.s(options)) {
                0 -> events = eventsAdapter.b(reader) ?: throw Util.o("events", "events", reader)
                -1 -> {
                    reader.v()
                    reader.x()
                }
            }
        }
        reader.d()
        return AnalyticsRequest(
            events = events ?: throw Util.h("events", "events", reader),
        )
    }

    override fun i(writer: JsonWriter, value_: AnalyticsRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("events")
        eventsAdapter.i(writer, value_.events)
        writer.e()
    }
}
