/*
 * Reads and writes SearchResponse as an object with a single "places" array, passing each element
 * to Moshi's adapter for Place through a parameterized List type. Other keys are skipped. Reading
 * fails if places is missing or null.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("places")

  private val placesAdapter: JsonAdapter<List<Place>> =
      moshi.adapter<List<Place>>(Types.newParameterizedType(List::class.java, Place::class.java), emptySet(), "places")

  public override fun fromJson(reader: JsonReader): SearchResponse? {
    var places: List<Place>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"places":[]} gives an empty list, {"places":null} throws here, and {}
        // throws after endObject.
        0 -> places = placesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("places", "places", reader)
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse(
        places = places ?: throw Util.missingProperty("places", "places", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("places")
    placesAdapter.toJson(writer, value.places)
    writer.endObject()
  }

  /**
   * The appended text, GeneratedJsonAdapter(SearchResponse), is 36 characters, so the 34 passed to
   * buildString is only an initial capacity and the builder grows.
   */
  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(" +
      "SearchResponse" + ')') }
}
