/*
 * Converts RemoveFavoriteRequest.Metadata to and from a JSON object holding deviceId and
 * requestedAt. fromJson reads keys in any order, ignores unknown ones and requires both. A JSON
 * null for either throws unexpectedNull at once, and an absent key throws missingProperty once the
 * object has been closed. toJson writes both keys in a fixed order.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class RemoveFavoriteRequest_MetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoveFavoriteRequest.Metadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "requestedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * How requestedAt is written and parsed depends entirely on the Instant adapter that the given
   * Moshi instance resolves here.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "requestedAt")

  override fun toString(): String = "GeneratedJsonAdapter(RemoveFavoriteRequest.Metadata)"

  override fun fromJson(reader: JsonReader): RemoveFavoriteRequest.Metadata {
    var result: String? = null
    var result1: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        }
        1 -> {
          result1 = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedAt",
              "requestedAt", reader)
        }
      }
    }
    // Absence is checked only after endObject, so a missing deviceId is reported after the whole
    // object is consumed.
    reader.endObject()
    return RemoveFavoriteRequest.Metadata(
        result ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        result1 ?: throw Util.missingProperty("requestedAt", "requestedAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoveFavoriteRequest.Metadata?) {
    // A null value is rejected rather than written as JSON null; callers needing null must wrap
    // the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("requestedAt")
    instantAdapter.toJson(writer, value_.requestedAt)
    writer.endObject()
  }
}
