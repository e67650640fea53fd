/*
 * Reads and writes FeedbackSchema as a JSON object with the names url, inputs and systemInfo.
 * Names are matched through a prebuilt options table. Each value is passed to a Moshi adapter for
 * its type, obtained once in the constructor. The results are kept in nullable locals until the
 * object ends. All three names are required and none may be null, while unknown names are skipped.
 */
package com.syriren.makani.infrastructure.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedbackSchemaJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackSchema>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "inputs",
      "systemInfo")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val inputsAdapter: JsonAdapter<List<FeedbackSchema.Input>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackSchema.Input::class.java), emptySet(),
      "inputs")

  private val systemInfoAdapter: JsonAdapter<List<FeedbackSchema.SystemInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FeedbackSchema.SystemInfo::class.java), emptySet(), "systemInfo")

  /**
   * If a name appears twice, the later value replaces the earlier one.
   */
  public override fun fromJson(reader: JsonReader): FeedbackSchema {
    var url: String? = null
    var inputs: List<FeedbackSchema.Input>? = null
    var systemInfo: List<FeedbackSchema.SystemInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in the table; the name and its whole value, even a
      // nested object, are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once with unexpectedNull instead of waiting for the
        // missing-property check.
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> inputs = inputsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputs", "inputs", reader)
        2 -> systemInfo = systemInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemInfo", "systemInfo",
            reader)
      }
    }
    reader.endObject()
    // Missing names are reported only after the whole object has been read, so
    // {"url":"x","inputs":[]} fails here on systemInfo.
    return FeedbackSchema(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        inputs = inputs ?: throw Util.missingProperty("inputs", "inputs", reader),
        systemInfo = systemInfo ?: throw Util.missingProperty("systemInfo", "systemInfo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedbackSchema?) {
    // Writing null is refused; a caller that needs null support must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("inputs")
    inputsAdapter.toJson(writer, value.inputs)
    writer.name("systemInfo")
    systemInfoAdapter.toJson(writer, value.systemInfo)
    writer.endObject()
  }

  /**
   * The capacity of 35 equals the length of the resulting string.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FeedbackSchema").append(')') }
}
