/*
 * Turns a RegistrationRequest into a JSON object of five string members and back, using Moshi's
 * streaming reader and writer. The name table and the String adapter are built once per adapter
 * and shared by both directions, and every member is required and non-null.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequest>() {
  /**
   * selectName returns the position in this list, so "phoneNumber" gives 0 and "lastName" gives 4;
   * the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "password",
      "clientId", "firstName", "lastName")

  /**
   * One adapter serves all five members because each is a plain non-null String with no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  public override fun toString(): String = "GeneratedJsonAdapter(RegistrationRequest)"

  public override fun fromJson(reader: JsonReader): RegistrationRequest {
    var phoneNumber: String? = null
    var password: String? = null
    var clientId: String? = null
    var firstName: String? = null
    var lastName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped along with their values. A repeated name overwrites
      // the earlier value, and an explicit JSON null throws at once.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // phoneNumber
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        // password
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password",
            reader)
        // clientId
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
            reader)
        // firstName
        3 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName",
            reader)
        // lastName
        4 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName",
            reader)
      }
    }
    reader.endObject()
    // A name that never appeared leaves its local null, so the object is built only if all five
    // were seen; for example, a missing "lastName" throws here.
    return RegistrationRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
    )
  }

  /**
   * Writes members in declaration order, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value: RegistrationRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.endObject()
  }
}
