/*
 * Reads and writes a ProposalResponse as a JSON object with the keys id, status and place, handing
 * each value to an adapter fetched from Moshi when this adapter is built. fromJson accepts keys in
 * any order, skips unknown ones and keeps the last value for a repeated key. It then requires id
 * and status, while place stays null when it is absent or null. toJson always emits all three keys
 * in the order id, status, place.
 */
package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection")
public class ProposalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProposalResponse>() {
  /**
   * The position of each name in this list is the index that selectName reports, and it matches
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "place")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val statusAdapter: JsonAdapter<ProposalStatus> =
      moshi.adapter<ProposalStatus>(ProposalStatus::class.java, emptySet(), "status")

  private val placeAdapter: JsonAdapter<Place> = moshi.adapter<Place>(Place::class.java, emptySet(),
      "place")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ProposalResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ProposalResponse {
    var id: String? = null
    var status: ProposalStatus? = null
    var place: Place? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"id":"a","extra":1,"status":"pending"} takes branch 0, then -1, which
      // discards extra, then branch 1, and it yields place = null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        2 -> {
          place = placeAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // An id or status that never appeared in the object shows up here as a missing-property error
    // rather than as a null field.
    @Suppress("USELESS_ELVIS", "USELESS_ELVIS")
    return ProposalResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        place = place
    )
  }

  public override fun toJson(writer: JsonWriter, model: ProposalResponse?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, model.id)
    writer.name("status")
    statusAdapter.toJson(writer, model.status)
    writer.name("place")
    placeAdapter.toJson(writer, model.place)
    writer.endObject()
  }
}
