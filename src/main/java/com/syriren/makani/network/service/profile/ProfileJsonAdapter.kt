/*
 * Reads and writes Profile, whose three optional strings default to null. fromJson records in a
 * bit mask which keys were present: when all three were, it calls the normal constructor, and
 * otherwise it calls Profile's Kotlin default-arguments constructor through reflection, caching
 * that lookup in constructorRef. toJson writes all three properties in a fixed order through one
 * shared String adapter.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstName", "lastName", "contactPhoneNumber")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * Volatile, so a constructor found on one thread is seen by the others; concurrent first reads
   * may each repeat the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Profile>? = null

  override fun fromJson(reader: JsonReader): Profile {
    reader.beginObject()
    
    var firstName: String? = null
    var lastName: String? = null
    var contactPhoneNumber: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 stand for firstName, lastName and
    // contactPhoneNumber, and a bit that is still set tells the default-arguments constructor to
    // use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A key present with JSON null still clears its bit, so null is then passed explicitly
          // rather than taken as a default.
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          contactPhoneNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // All three properties present: no defaults needed
    return if (mask0 == -8) {
      Profile(
          firstName = firstName,
          lastName = lastName,
          contactPhoneNumber = contactPhoneNumber
      )
    } else {
      val localConstructor = constructorRef ?: Profile::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          firstName,
          lastName,
          contactPhoneNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("contactPhoneNumber")
    stringAdapter.toJson(writer, value.contactPhoneNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
