/*
 * Converts Intersection to and from a JSON object whose single key is location. fromJson skips any
 * other key, decodes location through the MapboxLocation adapter, and throws if the value is null
 * or never appears. toJson writes just that one key.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntersectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Intersection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  /**
   * Resolved once per adapter, so the rules for parsing MapboxLocation come from whatever Moshi
   * provides for that class.
   */
  private val locationAdapter: JsonAdapter<MapboxLocation> =
      moshi.adapter(MapboxLocation::class.java, emptySet(),
      "location")

  override fun toString(): String = "GeneratedJsonAdapter(Intersection)"

  override fun fromJson(reader: JsonReader): Intersection {
    var result: MapboxLocation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with result still null and fails with missingProperty.
    return Intersection(
        result ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Intersection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
