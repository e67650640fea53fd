/*
 * Converts Place to and from a JSON object with one key per constructor property except extras,
 * which is neither read nor written, so extras always takes its default on reading. fromJson
 * collects each recognised key into a local variable through a type-specific adapter, skips
 * unknown keys, and checks that every required field arrived only after the object closes. A bit
 * mask tracks whether priority was supplied: if it was, Place is built directly; if not, a cached
 * reflective constructor that accepts default-argument flags lets Kotlin fill priority with 0.
 * toJson writes the fifteen keys back in a fixed order.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Place>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this exact order; reordering would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "description",
            "coordinates",
            "website",
            "phone",
            "email",
            "makaniAddress",
            "city",
            "openingHours",
            "type",
            "priority",
            "ratingSummary",
            "tags",
            "isReviewable",
        )

    /**
     * One adapter serves id, name and makaniAddress, which are all required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Serves description, website, phone and email, which may be absent or null in the JSON.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(
            Coordinates::class.java,
            emptySet(),
            "coordinates",
        )

    private val cityAdapter: JsonAdapter<City> =
        moshi.adapter(
            City::class.java,
            emptySet(),
            "city",
        )

    private val openingHoursAdapter: JsonAdapter<OpeningHours?> =
        moshi.adapter(
            OpeningHours::class.java,
            emptySet(),
            "openingHours",
        )

    private val placeTypeAdapter: JsonAdapter<PlaceType> =
        moshi.adapter(
            PlaceType::class.java,
            emptySet(),
            "type",
        )

    /**
     * Looked up for the primitive long type; priority is the only field read here that has a
     * constructor default.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "priority",
        )

    private val ratingSummaryAdapter: JsonAdapter<RatingSummary?> =
        moshi.adapter(
            RatingSummary::class.java,
            emptySet(),
            "ratingSummary",
        )

    /**
     * Built from a parameterised List<String> type so the elements are read as strings; the list
     * itself may be null.
     */
    private val tagsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "tags",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isReviewable",
        )

    /**
     * Holds the default-arguments constructor after its first lookup, so reflection runs only on
     * the first read that lacks priority; the volatile write makes the cached value visible to
     * other threads.
     */
    @Volatile private var constructorRef: Constructor<Place>? = null

    /**
     * A missing required field is reported at the end through Util.missingProperty, while an
     * explicit null for one is reported immediately through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): Place {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var coordinates: Coordinates? = null
        var website: String? = null
        var phone: String? = null
        var email: String? = null
        var makaniAddress: String? = null
        var city: City? = null
        var openingHours: OpeningHours? = null
        var type: PlaceType? = null
        // Starts at 0 rather than null because the reflective call below passes it to a primitive
        // long parameter, which cannot take null; when priority is absent, the mask makes the
        // constructor ignore this value.
        var priority: Long? = 0L
        var ratingSummary: RatingSummary? = null
        var tags: List<String>? = null
        var isReviewable: Boolean? = null
        // All 32 bits are set: each set bit marks a constructor parameter that should take its
        // default value, with bit n standing for the nth parameter counting from 0.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1; a key repeated in the JSON is read again, and the later
            // value wins.
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                2 -> {
                    // nullable
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 ->
                    coordinates =
                        coordinatesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "coordinates",
                                "coordinates",
                                reader,
                            )
                // These optional strings take whatever the adapter returns, with no null check, so
                // a JSON null leaves the field null.
                4 -> website = nullableStringAdapter.fromJson(reader)
                5 -> phone = nullableStringAdapter.fromJson(reader)
                6 -> email = nullableStringAdapter.fromJson(reader)
                7 ->
                    makaniAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "makaniAddress",
                                "makaniAddress",
                                reader,
                            )
                8 ->
                    city =
                        cityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "city",
                                "city",
                                reader,
                            )
                9 -> openingHours = openingHoursAdapter.fromJson(reader)
                10 ->
                    type =
                        placeTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                // priority is parameter index 11, so its flag is bit 11, which is 0x800 or 2048;
                // clearing it tells the constructor to use the value read here.
                11 -> {
                    // An explicit JSON null is rejected here instead of falling back to the
                    // default of 0.
                    priority =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "priority",
                                "priority",
                                reader,
                            )
                    mask = mask and 0x00000800.inv()
                }
                12 -> ratingSummary = ratingSummaryAdapter.fromJson(reader)
                13 -> tags = tagsAdapter.fromJson(reader)
                14 ->
                    isReviewable =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isReviewable",
                                "isReviewable",
                                reader,
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks below run only after the closing brace has been consumed.
        reader.endObject()
        // -2049 is -1 with bit 11 cleared, which is the value mask holds exactly when priority was
        // read; for example, {"priority": 5, ...} takes this branch and gets 5, while a document
        // without priority keeps mask at -1 and goes to the else branch.
        val place =
            if (mask == -2049) {
                // In this direct call extras is left out, so Kotlin supplies its default "{}".
                Place(
                    id =
                        id ?: throw Util.missingProperty(
                            "id",
                            "id",
                            reader,
                        ),
                    name =
                        name ?: throw Util.missingProperty(
                            "name",
                            "name",
                            reader,
                        ),
                    description = description,
                    coordinates =
                        coordinates ?: throw Util.missingProperty(
                            "coordinates",
                            "coordinates",
                            reader,
                        ),
                    website = website,
                    phone = phone,
                    email = email,
                    makaniAddress =
                        makaniAddress ?: throw Util.missingProperty(
                            "makaniAddress",
                            "makaniAddress",
                            reader,
                        ),
                    city =
                        city ?: throw Util.missingProperty(
                            "city",
                            "city",
                            reader,
                        ),
                    openingHours = openingHours,
                    type =
                        type ?: throw Util.missingProperty(
                            "type",
                            "type",
                            reader,
                        ),
                    priority = priority!!,
                    ratingSummary = ratingSummary,
                    tags = tags,
                    isReviewable =
                        isReviewable ?: throw Util.missingProperty(
                            "isReviewable",
                            "isReviewable",
                            reader,
                        ),
                )
            } else {
                // Looks up the constructor that takes every Place parameter followed by an Int
                // flag mask and a marker argument; the sixteen property types must match Place's
                // declaration order exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                val localConstructor =
                    this.constructorRef ?: Place::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Coordinates::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            City::class.java,
                            OpeningHours::class.java,
                            PlaceType::class.java,
                            Long::class.javaPrimitiveType,
                            RatingSummary::class.java,
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                // Arguments follow parameter order: extras is passed as null but bit 15 of mask is
                // still set, so it gets "{}"; priority carries 0 but bit 11 is set, so the default
                // 0 is used; the final null fills the marker slot.
                localConstructor.newInstance(
                    id ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader,
                    ),
                    name ?: throw Util.missingProperty(
                        "name",
                        "name",
                        reader,
                    ),
                    description,
                    coordinates ?: throw Util.missingProperty(
                        "coordinates",
                        "coordinates",
                        reader,
                    ),
                    website,
                    phone,
                    email,
                    makaniAddress ?: throw Util.missingProperty(
                        "makaniAddress",
                        "makaniAddress",
                        reader,
                    ),
                    city ?: throw Util.missingProperty(
                        "city",
                        "city",
                        reader,
                    ),
                    openingHours,
                    type ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader,
                    ),
                    priority,
                    ratingSummary,
                    tags,
                    isReviewable ?: throw Util.missingProperty(
                        "isReviewable",
                        "isReviewable",
                        reader,
                    ),
                    null,
                    mask,
                    null,
                )
            }
        return place
    }

    /**
     * Writes all fifteen keys in options order; extras is never written, so a write-then-read
     * cycle returns extras as "{}" whatever it held.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Place?,
    ) {
        // Only non-null values are accepted: a null Place throws unless the adapter is wrapped
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        // Null optional values are handed to the writer as null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value.website)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("makaniAddress")
        stringAdapter.toJson(writer, value.makaniAddress)
        writer.name("city")
        cityAdapter.toJson(writer, value.city)
        writer.name("openingHours")
        openingHoursAdapter.toJson(writer, value.openingHours)
        writer.name("type")
        placeTypeAdapter.toJson(writer, value.type)
        writer.name("priority")
        // priority is always written, including when it holds the default 0.
        longAdapter.toJson(writer, value.priority)
        writer.name("ratingSummary")
        ratingSummaryAdapter.toJson(writer, value.ratingSummary)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("isReviewable")
        booleanAdapter.toJson(writer, value.isReviewable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Place)"
}
