/*
 * Reads and writes Credentials as a JSON object with idToken and refreshToken strings. fromJson
 * scans members in any order into local nullable slots and skips unknown ones. It builds the
 * object only after endObject, so a missing member is detected at the end. toJson always emits
 * both members, idToken first.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CredentialsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Credentials>() {
  /**
   * Indices 0 and 1 of these names select the when branches in fromJson, so their order must
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  override fun fromJson(reader: JsonReader): Credentials {
    var idToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, while a repeated key just overwrites the earlier
        // value.
        0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "idToken", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"idToken":"a"} leaves refreshToken null here, so missingProperty is thrown for it.
    return Credentials(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Credentials?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value.idToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Credentials)"
}
