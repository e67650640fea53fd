/*
 * Reads and writes CuratedReviewsResponse as a JSON object with one curatedReviews array. Each
 * element is decoded by the List<Review> adapter that Moshi resolves, which in turn uses the
 * Review adapter Moshi supplies. This class handles only the enclosing object: it skips unknown
 * keys and requires the array to be present and non-null.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CuratedReviewsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CuratedReviewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("curatedReviews")

    /**
     * Types.newParameterizedType builds the List<Review> type at runtime, because List::class.java
     * on its own would lose the element type.
     */
    private val curatedReviewsAdapter: JsonAdapter<List<Review>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Review::class.java), emptySet(), "curatedReviews")

    public override fun fromJson(reader: JsonReader): CuratedReviewsResponse? {
        var curatedReviews: List<Review>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    curatedReviews = curatedReviewsAdapter.fromJson(reader)
                    // "curatedReviews": null throws here, while an empty array [] is accepted and
                    // gives an empty list.
                    if (curatedReviews == null) {
                        throw Util.unexpectedNull("curatedReviews", "curatedReviews", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, as in {} or {"other":1}, construction throws missingProperty
        // instead of defaulting to an empty list.
        return CuratedReviewsResponse(
            curatedReviews = curatedReviews ?: throw Util.missingProperty("curatedReviews",
                "curatedReviews", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CuratedReviewsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("curatedReviews")
        curatedReviewsAdapter.toJson(writer, value.curatedReviews)
        writer.endObject()
    }

    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("CuratedReviewsResponse").append(')')
    }
}
