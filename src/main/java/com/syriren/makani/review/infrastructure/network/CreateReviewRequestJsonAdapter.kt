/*
 * Converts CreateReviewRequest to and from a JSON object with the keys placeId, rating and
 * description. The constructor resolves one child adapter per property from the supplied Moshi
 * instance. fromJson accepts the keys in any order and stores each value in a nullable local
 * variable. It builds the request only after the closing brace, and toJson writes the three keys
 * in a fixed order. A required property fails when its key is missing and also when its value is
 * JSON null.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateReviewRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateReviewRequest>() {
    /**
     * The key order here sets the indices that selectName returns: 0 for placeId, 1 for rating, 2
     * for description, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placeId", "rating",
        "description")

    private val placeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "placeId")

    /**
     * This is the primitive int adapter, so the reader throws on a fractional value such as 4.5
     * rather than truncating it.
     */
    private val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "rating")

    /**
     * This is the same String lookup as placeIdAdapter, but typed as nullable so that a JSON null
     * description is stored as null.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    public override fun fromJson(reader: JsonReader): CreateReviewRequest? {
        var placeId: String? = null
        var rating: Int? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    placeId = placeIdAdapter.fromJson(reader)
                    // A key that is present with a null value fails here, and the error names its
                    // JSON path, so it never reaches the missing-key check after the loop.
                    if (placeId == null) {
                        throw Util.unexpectedNull("placeId", "placeId", reader)
                    }
                }

                1 -> {
                    rating = ratingAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }

                2 -> description = descriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after endObject. For example, {"rating":5}
        // throws missingProperty for placeId, while an absent description simply stays null.
        return CreateReviewRequest(
            placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            description = description,
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateReviewRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeId")
        placeIdAdapter.toJson(writer, value.placeId)
        writer.name("rating")
        ratingAdapter.toJson(writer, value.rating)
        // description is written even when it is null, and the writer's serializeNulls setting
        // decides whether the key appears in the output.
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("CreateReviewRequest").append(')')
    }
}
