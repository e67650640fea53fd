/*
 * Converts between a JSON object holding a single "url" string and NewAvatarUrlResponse, handing
 * the string itself to Moshi's String adapter. Keys other than "url" are skipped, and reading
 * fails with JsonDataException when "url" is absent or JSON null.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewAvatarUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewAvatarUrlResponse>() {
  /**
   * selectName returns the index of a matching name in this list, so 0 means "url" and -1 means
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): NewAvatarUrlResponse {
    reader.beginObject()
    
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A repeated "url" key overwrites the earlier value, so the last one wins.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    // url is still null here only if the key never appeared, as in {}, and that case throws.
    return NewAvatarUrlResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewAvatarUrlResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewAvatarUrlResponse)"
}
