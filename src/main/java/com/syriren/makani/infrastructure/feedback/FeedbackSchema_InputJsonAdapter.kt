/*
 * Converts one feedback input between JSON and FeedbackSchema.Input. fromJson walks the object's
 * names through an options table and stores each of the six string fields in a nullable local. It
 * builds the Input only after the object is closed, so that any missing field can be reported.
 * toJson writes the same six names in a fixed order. A single String adapter serves every field,
 * since all six are non-null strings.
 */
package com.syriren.makani.infrastructure.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackSchema_InputJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackSchema.Input>() {
  /**
   * Each name's position is the index that selectName returns, and the when branches in fromJson
   * rely on it; reordering this list without also changing the branches would assign values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "englishTitle",
      "arabicTitle", "englishHint", "arabicHint", "type")

  /**
   * This same adapter reads and writes all six fields, not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): FeedbackSchema.Input {
    var id: String? = null
    var englishTitle: String? = null
    var arabicTitle: String? = null
    var englishHint: String? = null
    var arabicHint: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names outside the table give -1, and both the name and its value are skipped, so extra
      // keys in the remote JSON do not break decoding.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A value that is present but null, for example "id": null, throws here right away.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> englishTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("englishTitle", "englishTitle",
            reader)
        2 -> arabicTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arabicTitle", "arabicTitle",
            reader)
        3 -> englishHint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("englishHint", "englishHint",
            reader)
        4 -> arabicHint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arabicHint", "arabicHint", reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    // Each absent name throws missingProperty here; for example, an object holding only id and
    // type fails on englishTitle, the first missing field checked.
    return FeedbackSchema.Input(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        englishTitle = englishTitle ?: throw Util.missingProperty("englishTitle", "englishTitle", reader),
        arabicTitle = arabicTitle ?: throw Util.missingProperty("arabicTitle", "arabicTitle", reader),
        englishHint = englishHint ?: throw Util.missingProperty("englishHint", "englishHint", reader),
        arabicHint = arabicHint ?: throw Util.missingProperty("arabicHint", "arabicHint", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedbackSchema.Input?) {
    // Null values cannot be written; wrap the adapter with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("englishTitle")
    stringAdapter.toJson(writer, value.englishTitle)
    writer.name("arabicTitle")
    stringAdapter.toJson(writer, value.arabicTitle)
    writer.name("englishHint")
    stringAdapter.toJson(writer, value.englishHint)
    writer.name("arabicHint")
    stringAdapter.toJson(writer, value.arabicHint)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals the length of the resulting string.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FeedbackSchema.Input").append(')') }
}
