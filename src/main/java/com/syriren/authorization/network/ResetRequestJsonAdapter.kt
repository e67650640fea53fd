/*
 * Maps ResetRequest to and from a two-member JSON object in which both members are required
 * non-null strings. The option table and String adapter are created once in the constructor and
 * reused by every fromJson and toJson call.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetRequest>() {
  /**
   * selectName yields 0 for "phoneNumber" and 1 for "clientId", following this list's order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  public override fun toString(): String = "GeneratedJsonAdapter(ResetRequest)"

  public override fun fromJson(reader: JsonReader): ResetRequest {
    var phoneNumber: String? = null
    var clientId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched names are skipped along with their values; if a name repeats, the last value
      // wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // phoneNumber
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        // clientId
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
            reader)
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed; an absent member throws missingProperty
    // here.
    return ResetRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  /**
   * Writes phoneNumber and then clientId; null input throws.
   */
  public override fun toJson(writer: JsonWriter, value: ResetRequest?): Unit {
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
}
