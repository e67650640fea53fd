/*
 * Converts Review to and from a JSON object with six keys: id, rating, description, createdAt,
 * username and avatarUrl. Only four child adapters are resolved from Moshi, because the two
 * non-null String properties share idAdapter and the two nullable String properties share
 * descriptionAdapter. createdAt goes through whichever Instant adapter the Moshi instance
 * provides. fromJson collects values into nullable local variables while scanning the keys in any
 * order, then checks the required ones once the object is closed. toJson writes all six keys in
 * declaration order.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

public class ReviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Review>() {
    /**
     * The indices follow this order: 0 for id, 1 for rating, 2 for description, 3 for createdAt, 4
     * for username and 5 for avatarUrl; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "description",
        "createdAt", "username", "avatarUrl")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is the primitive double adapter, so an integral JSON number such as 4 is read as 4.0.
     */
    private val ratingAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "rating")

    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * The timestamp format is handled entirely by the Instant adapter that Moshi resolves; this
     * class never inspects the value itself.
     */
    private val createdAtAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
        emptySet(), "createdAt")

    public override fun fromJson(reader: JsonReader): Review? {
        var id: String? = null
        var rating: Double? = null
        var description: String? = null
        var createdAt: Instant? = null
        var username: String? = null
        var avatarUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    rating = ratingAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }

                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> {
                    createdAt = createdAtAdapter.fromJson(reader)
                    // A null timestamp is rejected in the same way as a null id or username;
                    // description and avatarUrl are the only keys allowed to be null.
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                4 -> {
                    // username reuses idAdapter, so it follows the same non-null String rules as
                    // id.
                    username = idAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                }

                // avatarUrl reuses the nullable descriptionAdapter, so a JSON null and an absent
                // key both leave it null.
                5 -> avatarUrl = descriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked in argument order. For example, {"id":"a"} reports
        // rating as missing first, even though createdAt and username are also absent.
        return Review(id = id ?: throw Util.missingProperty("id", "id", reader), rating = rating ?:
                throw Util.missingProperty("rating", "rating", reader), description = description,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                reader), username = username ?: throw Util.missingProperty("username", "username",
                reader), avatarUrl = avatarUrl, )
    }

    public override fun toJson(writer: JsonWriter, value: Review?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("rating")
        // rating is always written as a double, so a stored 4.0 is written as 4.0 and not as 4.
        ratingAdapter.toJson(writer, value.rating)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("username")
        idAdapter.toJson(writer, value.username)
        writer.name("avatarUrl")
        descriptionAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Review").append(')')
    }
}
