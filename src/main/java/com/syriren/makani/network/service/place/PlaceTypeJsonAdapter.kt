/*
 * Reads and writes PlaceType as a JSON object with the keys code, name, colors and icon, writing
 * them in that order. One shared String adapter serves the three text fields, while colors goes
 * through the MultiModeColor adapter that the supplied Moshi provides. While parsing, each field
 * is collected into a nullable local as keys arrive in any order. The object is built only after
 * endObject, so a missing key is reported once the whole object has been consumed.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "colors", "icon")

  /**
   * The "code" name only labels this lookup; the same adapter also reads and writes name and icon.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "code")

  private val colorsAdapter: JsonAdapter<MultiModeColor> = moshi.adapter<MultiModeColor>(MultiModeColor::class.java,
      emptySet(), "colors")

  public override fun fromJson(reader: JsonReader): PlaceType? {
    var code: String? = null
    var name: String? = null
    var colors: MultiModeColor? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"code":"a","code":"b",...} keeps "b", while {"code":null} throws here.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader)
        3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in declaration order, so when both code and icon are absent the error
    // names code.
    return PlaceType(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PlaceType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("colors")
    colorsAdapter.toJson(writer, value.colors)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(" + "PlaceType" + ')') }
}
