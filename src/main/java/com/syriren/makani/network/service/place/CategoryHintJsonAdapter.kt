/*
 * Reads and writes CategoryHint as a JSON object with required name, query and icon keys. fromJson
 * gathers values into nullable locals in any key order and constructs the hint once the object
 * closes, and toJson writes the three keys back in a fixed order.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryHintJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryHint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "query", "icon")

  /**
   * One String adapter serves both the name and the query keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  override fun fromJson(reader: JsonReader): CategoryHint {
    var name: String? = null
    var query: String? = null
    var icon: Icon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0, 1 or 2 by position in options and -1 for any other key, which is
      // skipped; a null value for a known key throws, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
        2 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryHint(
      name ?: throw Util.missingProperty("name", "name", reader),
      query ?: throw Util.missingProperty("query", "query", reader),
      icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: CategoryHint?,
  ) {
    // A null hint is rejected instead of being written as JSON null, so callers that need null
    // output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CategoryHint)"
}
