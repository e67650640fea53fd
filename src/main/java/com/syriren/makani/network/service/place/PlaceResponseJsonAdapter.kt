/*
 * Converts between JSON objects shaped like {"place": ...} and PlaceResponse, handing the nested
 * value to whatever adapter the supplied Moshi returns for Place. Keys other than "place" are
 * skipped. Reading fails with a JsonDataException when "place" is absent or explicitly null.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceResponse>() {
  /**
   * Pre-encoded key list, so selectName returns 0 for "place" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("place")

  private val placeAdapter: JsonAdapter<Place> = moshi.adapter<Place>(Place::class.java, emptySet(),
      "place")

  public override fun fromJson(reader: JsonReader): PlaceResponse? {
    var place: Place? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "place" key overwrites the earlier value, and an explicit null throws here at
        // once rather than at the missing-property check.
        0 -> place = placeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaceResponse(
        place = place ?: throw Util.missingProperty("place", "place", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PlaceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place")
    placeAdapter.toJson(writer, value.place)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(" + "PlaceResponse" + ')') }
}
