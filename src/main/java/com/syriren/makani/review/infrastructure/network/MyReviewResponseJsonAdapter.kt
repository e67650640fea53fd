/*
 * Reads and writes MyReviewResponse as a JSON object whose only recognised key is reviews, which
 * holds a Review array. fromJson scans the keys, decodes reviews through a List<Review> adapter
 * built from Moshi and skips any other key. The list is required, so both a null value and a
 * missing key throw, and toJson writes the single key back.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MyReviewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyReviewResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reviews")

    private val reviewsAdapter: JsonAdapter<List<Review>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Review::class.java), emptySet(), "reviews")

    public override fun fromJson(reader: JsonReader): MyReviewResponse? {
        var reviews: List<Review>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reviews = reviewsAdapter.fromJson(reader)
                    // A JSON null for reviews fails at once, while [] is valid and gives an empty
                    // list.
                    if (reviews == null) {
                        throw Util.unexpectedNull("reviews", "reviews", reader)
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
        // This check runs only after the whole object has been consumed, so a missing reviews key
        // is reported even when unknown keys came before or after where it would be.
        return MyReviewResponse(
            reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: MyReviewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value.reviews)
        writer.endObject()
    }

    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("MyReviewResponse").append(')')
    }
}
