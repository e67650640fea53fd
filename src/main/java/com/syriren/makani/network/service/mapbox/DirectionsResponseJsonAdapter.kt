/*
 * Reads and writes DirectionsResponse as a JSON object with code, routes and uuid keys. Each known
 * key is decoded with its adapter and unknown keys are skipped. After the object closes, all three
 * values must be present and non-null, or the read throws. Parsing of routes is delegated to the
 * adapter Moshi supplies for List<Route>, which in turn decides how each Route is read.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DirectionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DirectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "routes", "uuid")

  /**
   * One String adapter serves both code and uuid, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Types.newParameterizedType builds the List<Route> type at runtime, because the element type
   * would otherwise be lost to erasure.
   */
  private val routesAdapter: JsonAdapter<List<Route>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Route::class.java),
      emptySet(), "routes")

  override fun toString(): String = "GeneratedJsonAdapter(DirectionsResponse)"

  override fun fromJson(reader: JsonReader): DirectionsResponse {
    var result: String? = null
    var result1: List<Route>? = null
    var result2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          result1 = routesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes",
              "routes", reader)
        }
        2 -> {
          // A JSON null uuid fails immediately here, while an absent uuid fails only after
          // endObject.
          result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
      }
    }
    reader.endObject()
    return DirectionsResponse(
        result ?: throw Util.missingProperty("code", "code", reader),
        result1 ?: throw Util.missingProperty("routes", "routes", reader),
        result2 ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DirectionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order code, routes, uuid, whatever order they were read in.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("routes")
    routesAdapter.toJson(writer, value_.routes)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
