/*
 * Converts the {"suggestions": [...]} envelope to SearchHintsResponse and back. Elements are
 * handled by whatever adapter the supplied Moshi resolves for SearchHint, since the sealed
 * interface has no fields of its own to map. An empty array yields an empty list. A null or absent
 * "suggestions" key makes reading fail.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchHintsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchHintsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

  /**
   * Types.newParameterizedType builds the List<SearchHint> type at runtime, because a Class object
   * alone cannot carry the element type.
   */
  private val suggestionsAdapter: JsonAdapter<List<SearchHint>> =
      moshi.adapter<List<SearchHint>>(Types.newParameterizedType(List::class.java, SearchHint::class.java), emptySet(),
      "suggestions")

  public override fun fromJson(reader: JsonReader): SearchHintsResponse? {
    var suggestions: List<SearchHint>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suggestions = suggestionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("suggestions", "suggestions", reader)

        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchHintsResponse(
        suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions", reader)
    )
  }

  /**
   * Each suggestion is written back through the same element adapter used for reading.
   */
  public override fun toJson(writer: JsonWriter, value: SearchHintsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestions")
    suggestionsAdapter.toJson(writer, value.suggestions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(" +
      "SearchHintsResponse" + ')') }
}
