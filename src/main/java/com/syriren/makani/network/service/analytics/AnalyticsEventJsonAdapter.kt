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
    private val options: JsonReader.Options = JsonReader.Options.a("name", "time", "data")

    private val nameAdapter: JsonAdapter<String> = moshi.d(String::class.java, emptySet(), "name")

    private val timeAdapter: JsonAdapter<Instant> = moshi.d(Instant::class.java, emptySet(), "time")

    private val dataAdapter: JsonAdapter<Map<String, Any?>> = moshi.d(Types.e(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsEvent)"

    override fun b(reader: JsonReader): AnalyticsEvent {
        var name: String? = null
        var time: Instant? = null
        var data: Map<String, Any?>? = null
        reader.b()
        while (reader.e()) {
            when (reader.s(options)) {
                0 -> name = nameAdapter.b(reader) ?: throw Util.o("name", "name", reader)
                1 -> time = timeAdapter.b(reader) ?: throw Util.o("time", "time", reader)
                2 -> data = dataAdapter.b(reader) ?: throw Util.o("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.v()
                    reader.x()
                }
            }
        }
        reader.d()
        return AnalyticsEvent(
            name = name ?: throw Util.h("name", "name", reader),
            time = time ?: throw Util.h("time", "time", reader),
            data = data ?: throw Util.h("data_", "data", reader)
        )
    }

    override fun i(writer: JsonWriter, value_: AnalyticsEvent?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("name")
        nameAdapter.i(writer, value_.name)
        writer.f("time")
        timeAdapter.i(writer, value_.time)
        writer.f("data")
        dataAdapter.i(writer, value_.data)
        writer.e()
    }
}
