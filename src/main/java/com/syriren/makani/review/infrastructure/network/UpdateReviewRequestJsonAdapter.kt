/*
 * Converts an UpdateReviewRequest to and from a JSON object with the keys rating and description,
 * using Moshi adapters created in the constructor. rating is required and must not be null.
 * description is optional, so a missing key and a JSON null both leave it null. toJson always
 * writes both keys and passes a null description to the string adapter.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UpdateReviewRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
  JsonAdapter<UpdateReviewRequest>() {
  /**
   * selectName returns positions in this list: rating is 0 and description is 1.
   */
  val options: JsonReader.Options = JsonReader.Options.of("rating", "description")
  val nullableIntAdapter:
      JsonAdapter<@kotlin.jvm.JvmSuppressWildcards Int?> =
      moshi.adapter(
          Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "rating")

  val nullableStringAdapter:
      JsonAdapter<@kotlin.jvm.JvmSuppressWildcards String?> =
      moshi.adapter(
          String::class.java, kotlin.collections.emptySet(), "description")

  override fun fromJson(reader: JsonReader): UpdateReviewRequest {
    var rating: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rating = this.nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rating", "rating", reader)
        // Unlike rating, this value has no null check, so an explicit null is accepted.
        1 -> description = this.nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"rating":4} yields a request with a null description, while
    // {"description":"ok"} throws missingProperty for rating.
    return UpdateReviewRequest(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateReviewRequest?) {
    // Callers that need to write a null request must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    this.nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateReviewRequest)"
}
