/*
 * Converts OfflineUrl to and from a JSON object in which file and syncVersion are required strings
 * and generationTime is an optional Instant. One String adapter serves both string fields, and
 * fromJson checks the required fields only after the closing brace has been read.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class OfflineUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file", "generationTime",
      "syncVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "file")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "generationTime")

  override fun fromJson(reader: JsonReader): OfflineUrl {
    var file: String? = null
    var generationTime: Instant? = null
    var syncVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: file is 0, generationTime 1 and syncVersion 2. Any other
      // key is skipped together with its value, nested objects included.
      when (reader.selectName(options)) {
        0 -> file = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
            reader)
        // This line has no null check, so generationTime stays null when the key is missing, or
        // when it is null and the Instant adapter is null-safe.
        1 -> generationTime = instantAdapter.fromJson(reader)
        2 -> syncVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncVersion",
            "syncVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OfflineUrl(
        file = file ?: throw Util.missingProperty("file_", "file", reader),
        generationTime = generationTime,
        syncVersion = syncVersion ?: throw Util.missingProperty("syncVersion", "syncVersion",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    stringAdapter.toJson(writer, value.file)
    writer.name("generationTime")
    // A null generationTime still goes to the Instant adapter, so whether the key appears depends
    // on that adapter's null handling and on the writer's serializeNulls setting.
    instantAdapter.toJson(writer, value.generationTime)
    writer.name("syncVersion")
    stringAdapter.toJson(writer, value.syncVersion)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfflineUrl)"
}
