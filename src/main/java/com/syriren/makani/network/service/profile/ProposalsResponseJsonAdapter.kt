/*
 * Maps a JSON object holding one addressProposals array to a ProposalsResponse and back. The list
 * adapter is requested from Moshi for List<ProposalResponse>, so each element goes through
 * whatever adapter Moshi supplies for ProposalResponse. The array is required and may not be null,
 * though it may be empty.
 */
package com.syriren.makani.network.service.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection")
public class ProposalsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProposalsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressProposals")

  /**
   * Types.newParameterizedType keeps the element type, which a bare List::class.java would lose to
   * erasure.
   */
  private val addressProposalsAdapter: JsonAdapter<List<ProposalResponse>> =
      moshi.adapter<List<ProposalResponse>>(Types.newParameterizedType(List::class.java,
      ProposalResponse::class.java), emptySet(), "addressProposals")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ProposalsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ProposalsResponse {
    var addressProposals: List<ProposalResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than addressProposals yields -1 and is discarded together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          addressProposals = addressProposalsAdapter.fromJson(reader)
          if (addressProposals == null) {
            throw Util.unexpectedNull("addressProposals", "addressProposals", reader)
          }
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_ELVIS", "USELESS_ELVIS")
    return ProposalsResponse(
        addressProposals = addressProposals ?: throw Util.missingProperty("addressProposals",
            "addressProposals", reader)
    )
  }

  /**
   * A null model throws here instead of producing JSON null; callers that need to write null must
   * wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, model: ProposalsResponse?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressProposals")
    addressProposalsAdapter.toJson(writer, model.addressProposals)
    writer.endObject()
  }
}
