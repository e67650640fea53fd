/*
 * Reads and writes a ReviewsResponse as a JSON object with the keys reviews, hasMore and
 * nextOffset, and hands each value to a Moshi adapter built once in the constructor. fromJson
 * collects the three values in local variables as their keys arrive in any order. It skips unknown
 * keys and builds the response only after endObject, failing if any value is null or absent.
 * toJson writes the three keys in a fixed order and rejects a null response.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewsResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<ReviewsResponse>() {
  /**
   * selectName in fromJson returns positions in this list, so the when branches depend on this
   * order: reviews is 0, hasMore is 1 and nextOffset is 2.
   */
  val options: JsonReader.Options = JsonReader.Options.of("reviews", "hasMore", "nextOffset")
  /**
   * The parameterized List<Review> type makes Moshi hand each element to whatever adapter it holds
   * for Review.
   */
  val nullableListOfReviewAdapter:
      JsonAdapter<@kotlin.jvm.JvmSuppressWildcards List<Review>?> =
      moshi.adapter(
          com.squareup.moshi.Types.newParameterizedType(List::class.java, Review::class.java),
          kotlin.collections.emptySet(),
          "reviews",
      )

  val nullableBooleanAdapter:
      JsonAdapter<@kotlin.jvm.JvmSuppressWildcards Boolean?> =
      moshi.adapter(
          Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "hasMore")

  val nullableIntAdapter:
      JsonAdapter<@kotlin.jvm.JvmSuppressWildcards Int?> =
      moshi.adapter(
          Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "nextOffset")

  override fun fromJson(reader: JsonReader): ReviewsResponse {
    var reviews: List<Review>? = null
    var hasMore: Boolean? = null
    var nextOffset: Int? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the value read earlier, so the
    // last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // This rejects an explicit JSON null under its own error; a key that never appears is
        // caught only when the response is built below.
        0 -> reviews = this.nullableListOfReviewAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reviews", "reviews", reader)
        1 -> hasMore = this.nullableBooleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
        2 -> nextOffset = this.nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nextOffset", "nextOffset", reader)
      }
    }
    reader.endObject()
    // For example, {"reviews":[],"hasMore":false} parses both keys but then throws missingProperty
    // for nextOffset.
    return ReviewsResponse(
        reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        nextOffset = nextOffset ?: throw Util.missingProperty("nextOffset", "nextOffset", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewsResponse?) {
    // A null response is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviews")
    this.nullableListOfReviewAdapter.toJson(writer, value_.reviews)
    writer.name("hasMore")
    this.nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.name("nextOffset")
    this.nullableIntAdapter.toJson(writer, value_.nextOffset)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReviewsResponse)"
}
