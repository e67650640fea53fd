/*
 * Converts FeedbackSchema.SystemInfo to and from a JSON object that holds two required strings, id
 * and type, with one String adapter serving both. fromJson collects values into locals and builds
 * the result only after the object ends.
 */
package com.syriren.makani.infrastructure.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeedbackSchema_SystemInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackSchema.SystemInfo>() {
  /**
   * Order matters here: selectName returns 0 for "id" and 1 for "type", and the when branches in
   * fromJson rely on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): FeedbackSchema.SystemInfo? {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A key that never appears is caught after the loop instead.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a"} gets through the loop but throws here, because type is still null.
    return FeedbackSchema.SystemInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: FeedbackSchema.SystemInfo?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value_`.id)

    writer.name("type")
    stringAdapter.toJson(writer, `value_`.type)

    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FeedbackSchema.SystemInfo").append(')')
    }
}
