/*
 * Converts threetenbp Instant values to and from ISO-8601 JSON strings, and leaves JSON null to
 * the nullSafe wrapper added in registerInstantAdapter.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.Instant

/**
 * Adapter for the `org.threeten.bp.Instant` class.
 */
internal object JsonAdapter : com.squareup.moshi.JsonAdapter<Instant>() {
    override fun fromJson(reader: JsonReader): Instant? {
        val dateString = reader.nextString()
        // Text that is not in ISO instant form makes parse throw.
        return Instant.parse(dateString)
    }

    override fun toJson(writer: JsonWriter, value: Instant?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.value(value.toString())
    }
}
