/*
 * Converts SocialRegistrationRequest to and from a JSON object with four string keys. Reading
 * keeps each recognised key in a nullable local and skips any other key along with its value. It
 * builds the object only after the closing brace, then checks that every field was seen. Writing
 * emits all four keys in a fixed order. One shared String adapter handles every field.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialRegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialRegistrationRequest>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches in
   * fromJson; for example, "firstName" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerToken", "clientId",
      "firstName", "lastName")

  /**
   * One String adapter is reused for all four fields because they share the same non-null type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerToken")

  override fun toString(): String = "GeneratedJsonAdapter(SocialRegistrationRequest)"

  override fun fromJson(reader: JsonReader): SocialRegistrationRequest {
    var providerToken: String? = null
    var clientId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present throws at once instead of reaching the
        // constructor; a repeated key just overwrites the earlier value.
        0 -> providerToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerToken", "providerToken", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. The first such field in argument order
    // raises the missing-property error, so providerToken is reported before lastName.
    return SocialRegistrationRequest(
        providerToken = providerToken ?: throw Util.missingProperty("providerToken",
            "providerToken", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SocialRegistrationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in constructor order whatever their order was when read.
    writer.beginObject()
    writer.name("providerToken")
    stringAdapter.toJson(writer, value.providerToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.endObject()
  }
}
