/*
 * Converts PhoneChangeRequest to and from JSON with phoneNumber and clientId string members.
 * Parsing collects both values in one pass over the object and tolerates any key order and extra
 * keys. It then constructs the request once the object is closed. Writing emits phoneNumber, then
 * clientId.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneChangeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneChangeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "clientId")

  /**
   * One String adapter is shared by both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  override fun fromJson(reader: JsonReader): PhoneChangeRequest {
    var phoneNumber: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key must be skipped before its value, and skipValue then drops the entire
          // value, including nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneChangeRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneChangeRequest?) {
    // A null request throws rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PhoneChangeRequest)"
}
