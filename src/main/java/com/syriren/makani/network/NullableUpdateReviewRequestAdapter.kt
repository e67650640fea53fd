/*
 * Moshi adapter that writes an UpdateReviewRequest with its null fields emitted as explicit JSON
 * nulls instead of being dropped.
 */
package com.syriren.makani.network

import com.syriren.makani.review.infrastructure.network.UpdateReviewRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class NullableUpdateReviewRequestAdapter {
  @ToJson
  fun toJson(
    writer: JsonWriter,
    reviewRequest: UpdateReviewRequest,
    adapter: JsonAdapter<UpdateReviewRequest>
  ) {
    val serializeNulls = writer.serializeNulls
    writer.serializeNulls = true
    try {
      adapter.nonNull().toJson(writer, reviewRequest)
    } finally {
      // Restored in finally so that a failed write does not leave null output switched on for
      // later values written with the same writer.
      writer.serializeNulls = serializeNulls
    }
  }
}
