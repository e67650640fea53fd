/*
 * Converts between a JSON object holding one "placeId" string and NewHome, handing the string
 * itself to Moshi's String adapter. Unknown keys are skipped, and reading fails with
 * JsonDataException when "placeId" is missing or JSON null.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewHomeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewHome>() {
  private val options: JsonReader.Options = JsonReader.Options.of("placeId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "placeId")

  override fun fromJson(reader: JsonReader): NewHome {
    reader.beginObject()
    
    var placeId: String? = null
    while (reader.hasNext()) {
      // Index 0 is "placeId" from options; -1 marks an unlisted key, whose name and value are both
      // consumed so the reader stays on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "placeId",
            reader)
        }
      }
    }
    reader.endObject()
    // placeId is still null here only if the key never appeared, as in {"other":1}.
    return NewHome(
        placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewHome?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeId")
    stringAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewHome)"
}
