/*
 * Converts between a JSON object and a Proposal using the keys coordinates, proposalType and
 * usersLocation. Each value is handed to an adapter obtained once from the Moshi instance at
 * construction, so fromJson and toJson share only those adapters and the options table. fromJson
 * collects values into local nullables while keys arrive in any order, then checks the two
 * required ones when it builds the Proposal. toJson writes all three keys in a fixed order.
 */
package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection")
public class ProposalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Proposal>() {
  /**
   * selectName returns the position of the matched name in this list, so the order must match the
   * when branches in fromJson: 0 is coordinates, 1 is proposalType and 2 is usersLocation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "proposalType",
      "usersLocation")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter<Coordinates>(Coordinates::class.java, emptySet(), "coordinates")

  private val proposalTypeAdapter: JsonAdapter<ProposalType> =
      moshi.adapter<ProposalType>(ProposalType::class.java, emptySet(), "proposalType")

  private val usersLocationAdapter: JsonAdapter<UsersLocation> =
      moshi.adapter<UsersLocation>(UsersLocation::class.java, emptySet(), "usersLocation")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("Proposal").append(')') }

  public override fun fromJson(reader: JsonReader): Proposal {
    var coordinates: Coordinates? = null
    var proposalType: ProposalType? = null
    var usersLocation: UsersLocation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1 and are skipped together with their value, and a repeated key
      // overwrites the earlier value. An explicit JSON null for coordinates or proposalType fails
      // at once, while usersLocation may be null or absent.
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
        1 -> {
          proposalType = proposalTypeAdapter.fromJson(reader)
          if (proposalType == null) {
            throw Util.unexpectedNull("proposalType", "proposalType", reader)
          }
        }
        2 -> {
          usersLocation = usersLocationAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with a missing-property error, after endObject
    // has consumed the closing brace.
    @Suppress("USELESS_ELVIS", "USELESS_ELVIS")
    return Proposal(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        proposalType = proposalType ?: throw Util.missingProperty("proposalType", "proposalType", reader),
        usersLocation = usersLocation
    )
  }

  public override fun toJson(writer: JsonWriter, model: Proposal?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, model.coordinates)
    writer.name("proposalType")
    proposalTypeAdapter.toJson(writer, model.proposalType)
    writer.name("usersLocation")
    usersLocationAdapter.toJson(writer, model.usersLocation)
    writer.endObject()
  }
}
