/*
 * Converts between JSON and a UserHome using the keys placeId, makaniAddress and
 * addressProposalId. Both required strings share one String adapter, and the optional id uses a
 * separate nullable String adapter, each obtained from Moshi at construction. fromJson gathers
 * values in any key order and checks that the required ones are present only after the object
 * closes. toJson writes every key in a fixed order.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection")
public class UserHomeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserHome>() {
  /**
   * These indexes drive the when in fromJson: 0 is placeId, 1 is makaniAddress and 2 is
   * addressProposalId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeId", "makaniAddress",
      "addressProposalId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "placeId")

  /**
   * This adapter is requested for the same String type as stringAdapter. addressProposalId can
   * stay null only because branch 2 uses it with no null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "addressProposalId")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("UserHome").append(')') }

  public override fun fromJson(reader: JsonReader): UserHome {
    var placeId: String? = null
    var makaniAddress: String? = null
    var addressProposalId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"makaniAddress":"x","placeId":"p"} fills both required fields through
      // branches 1 and 0 and leaves addressProposalId null. An input that starts with
      // {"placeId":null fails immediately in branch 0.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          placeId = stringAdapter.fromJson(reader)
          if (placeId == null) {
            throw Util.unexpectedNull("placeId", "placeId", reader)
          }
        }
        1 -> {
          makaniAddress = stringAdapter.fromJson(reader)
          if (makaniAddress == null) {
            throw Util.unexpectedNull("makaniAddress", "makaniAddress", reader)
          }
        }
        2 -> {
          addressProposalId = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_ELVIS", "USELESS_ELVIS")
    return UserHome(
        placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
        makaniAddress = makaniAddress ?: throw Util.missingProperty("makaniAddress", "makaniAddress", reader),
        addressProposalId = addressProposalId
    )
  }

  public override fun toJson(writer: JsonWriter, model: UserHome?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeId")
    stringAdapter.toJson(writer, model.placeId)
    writer.name("makaniAddress")
    stringAdapter.toJson(writer, model.makaniAddress)
    writer.name("addressProposalId")
    nullableStringAdapter.toJson(writer, model.addressProposalId)
    writer.endObject()
  }
}
