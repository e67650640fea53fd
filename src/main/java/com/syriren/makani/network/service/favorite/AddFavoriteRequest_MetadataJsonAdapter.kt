/*
 * Converts AddFavoriteRequest.Metadata to and from a JSON object with two required keys, deviceId
 * and requestedAt. The constructor resolves one child adapter per key from Moshi. fromJson walks
 * the object once, keeps each value in a local, and builds the Metadata only after the closing
 * brace. toJson writes both keys in a fixed order. The adapter keeps no per-call state in its
 * fields.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

/**
 * See [GeneratedJsonAdapter annotation][com.squareup.moshi.JsonClass.generateAdapter].
 */
internal class AddFavoriteRequest_MetadataJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddFavoriteRequest.Metadata>() {
    /**
     * selectName returns a key's position in this list, so 0 means deviceId, 1 means requestedAt
     * and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "requestedAt")

    private val deviceIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * The Instant adapter is resolved once, here, so the Moshi instance must already handle
     * Instant or building this adapter fails.
     */
    private val requestedAtAdapter: JsonAdapter<Instant> =
            moshi.adapter(Instant::class.java, emptySet(), "requestedAt")

    override fun fromJson(reader: JsonReader): AddFavoriteRequest.Metadata {
        var deviceId: String? = null
        var requestedAt: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once. A key that appears twice keeps its
                // last value.
                0 -> deviceId = deviceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
                        reader)
                1 -> requestedAt = requestedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedAt",
                        "requestedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddFavoriteRequest.Metadata(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                requestedAt = requestedAt ?: throw Util.missingProperty("requestedAt", "requestedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddFavoriteRequest.Metadata?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("deviceId")
        deviceIdAdapter.toJson(writer, value.deviceId)
        writer.name("requestedAt")
        requestedAtAdapter.toJson(writer, value.requestedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("AddFavoriteRequest.Metadata").append(')')
        }
}
