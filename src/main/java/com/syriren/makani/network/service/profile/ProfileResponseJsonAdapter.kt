/*
 * Converts between JSON and ProfileResponse, whose six properties are all nullable and have no
 * defaults. fromJson accepts the keys in any order and leaves absent ones null, so even {} yields
 * a ProfileResponse with every field null, and unknown keys are skipped. The five string fields
 * share one String adapter, and homeAddress goes through a UserHome adapter obtained from the same
 * Moshi instance.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileResponse>() {
  /**
   * The order of this list fixes the indices 0 to 5 matched in fromJson. Reordering it without
   * renumbering the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName",
      "lastName", "phoneNumber", "contactPhoneNumber", "avatarUrl", "homeAddress")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val userHomeAdapter: JsonAdapter<UserHome> =
      moshi.adapter(UserHome::class.java, emptySet(), "homeAddress")

  override fun fromJson(reader: JsonReader): ProfileResponse {
    reader.beginObject()
    
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var contactPhoneNumber: String? = null
    var avatarUrl: String? = null
    var homeAddress: UserHome? = null
    // Each known key overwrites its variable, so a duplicated key keeps its last value. No
    // presence mask is needed because the constructor has no default arguments.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          firstName = stringAdapter.fromJson(reader)
        }

        1 -> {
          lastName = stringAdapter.fromJson(reader)
        }

        2 -> {
          phoneNumber = stringAdapter.fromJson(reader)
        }

        3 -> {
          contactPhoneNumber = stringAdapter.fromJson(reader)
        }

        4 -> {
          avatarUrl = stringAdapter.fromJson(reader)
        }

        5 -> {
          homeAddress = userHomeAdapter.fromJson(reader)
        }

      }
    }
    reader.endObject()
    return ProfileResponse(
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        contactPhoneNumber = contactPhoneNumber,
        avatarUrl = avatarUrl,
        homeAddress = homeAddress
    )
  }

  override fun toJson(writer: JsonWriter, value: ProfileResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written here, but whether null properties appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("contactPhoneNumber")
    stringAdapter.toJson(writer, value.contactPhoneNumber)
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.name("homeAddress")
    userHomeAdapter.toJson(writer, value.homeAddress)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProfileResponse)"
}
