/*
 * Converts SocialSignInRequest to and from a JSON object with providerToken and clientId keys.
 * fromJson matches names through the options table and skips any other key with its value. It
 * checks for missing fields only after endObject. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialSignInRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialSignInRequest>() {
  /**
   * Position here is the index that selectName returns: providerToken gives 0, clientId gives 1,
   * and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerToken", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerToken")

  override fun toString(): String = "GeneratedJsonAdapter(SocialSignInRequest)"

  override fun fromJson(reader: JsonReader): SocialSignInRequest {
    var providerToken: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here, while a duplicate key keeps only its last
        // value.
        0 -> providerToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerToken", "providerToken", reader)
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
    // Either key missing from the object throws, with providerToken checked first.
    return SocialSignInRequest(
        providerToken = providerToken ?: throw Util.missingProperty("providerToken",
            "providerToken", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SocialSignInRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerToken")
    stringAdapter.toJson(writer, value.providerToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.endObject()
  }
}
