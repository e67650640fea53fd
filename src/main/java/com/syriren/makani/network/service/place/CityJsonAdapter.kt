/*
 * Maps City to and from a JSON object whose four keys id, name, englishName and code all hold
 * strings. Parsing fills nullable locals, skips unrecognised keys and builds City only when all
 * four were present and non-null. Writing emits the same keys in a fixed order through one shared
 * String adapter.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<City>() {
  /**
   * Positions 0 to 3 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "englishName", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): City {
    var id: String? = null
    var name: String? = null
    var englishName: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"code":"X","id":"1","name":"A","englishName":"B"} the indices come back 3, 0, 1, 2,
      // so input order does not matter; a JSON null in any of the four throws immediately.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> englishName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("englishName", "englishName", reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws here with its field name, so an object without englishName fails
    // even if the other three are set.
    return City(
      id ?: throw Util.missingProperty("id", "id", reader),
      name ?: throw Util.missingProperty("name", "name", reader),
      englishName ?: throw Util.missingProperty("englishName", "englishName", reader),
      code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(
    jsonWriter: JsonWriter,
    city: City?,
  ) {
    if (city == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    jsonWriter.beginObject()
    jsonWriter.name("id")
    stringAdapter.toJson(jsonWriter, city.id)
    jsonWriter.name("name")
    stringAdapter.toJson(jsonWriter, city.name)
    jsonWriter.name("englishName")
    stringAdapter.toJson(jsonWriter, city.englishName)
    jsonWriter.name("code")
    stringAdapter.toJson(jsonWriter, city.code)
    jsonWriter.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(City)"
}
