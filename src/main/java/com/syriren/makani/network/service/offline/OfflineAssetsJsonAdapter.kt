/*
 * Reads and writes OfflineAssets as a JSON object with one required icons array, and hands that
 * array to the List<String> adapter that Moshi supplies. Reading skips unknown keys and fails when
 * icons is absent or null.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineAssetsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineAssets>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icons")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "icons")

  override fun fromJson(reader: JsonReader): OfflineAssets {
    var icons: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for icons and -1 for any other key, so a repeated icons key overwrites
      // the earlier list.
      when (reader.selectName(options)) {
        0 -> icons = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "icons",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs after endObject, so an object like {"other":1} is read to its end and then
    // fails with icons missing.
    return OfflineAssets(
        icons = icons ?: throw Util.missingProperty("icons", "icons", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineAssets?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icons")
    listAdapter.toJson(writer, value.icons)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfflineAssets)"
}
