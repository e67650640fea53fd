/*
 * Maps PhoneVerificationRequest to and from a JSON object holding code and clientId strings.
 * fromJson reads members in whatever order they arrive. It throws on a null value immediately and
 * on an absent one only after the object ends. toJson writes code first, then clientId.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneVerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneVerificationRequest>() {
  /**
   * Position in this list is the index selectName returns: code is 0, clientId is 1, and anything
   * else is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): PhoneVerificationRequest {
    var code: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the code key repeats, the last value read is kept.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"clientId":"x","extra":1} skips extra, then throws missingProperty for code here.
    return PhoneVerificationRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PhoneVerificationRequest)"
}
