/*
 * Reads and writes a UsersLocation as a JSON object whose only recognised key is coordinates, and
 * that value goes through the Coordinates adapter that Moshi provides. The nested object is
 * required on read: a JSON null fails at the key, and an absent key fails once the object has
 * closed.
 */
package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection")
public class UsersLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsersLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter<Coordinates>(Coordinates::class.java, emptySet(), "coordinates")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("UsersLocation").append(')') }

  public override fun fromJson(reader: JsonReader): UsersLocation {
    var coordinates: Coordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognised keys yield -1 and are skipped along with their whole value, nested objects
      // included. A repeated coordinates key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          coordinates = coordinatesAdapter.fromJson(reader)
          if (coordinates == null) {
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
          }
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_ELVIS", "USELESS_ELVIS")
    return UsersLocation(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
    )
  }

  /**
   * A null model is rejected with a NullPointerException, and the coordinates key is always
   * written.
   */
  public override fun toJson(writer: JsonWriter, model: UsersLocation?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, model.coordinates)
    writer.endObject()
  }
}
