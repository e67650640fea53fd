/*
 * Converts JSON objects to and from House values with Moshi's streaming reader and writer. One
 * String adapter serves both id and makaniAddress, and the Coordinates and City adapters are
 * fetched from Moshi when this adapter is built. fromJson gathers values into nullable locals in
 * any key order, and it checks for missing keys only after the object closes. toJson writes the
 * four keys in a fixed order.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HouseJsonAdapter(moshi: Moshi) : JsonAdapter<House>() {
    /**
     * These positions become the indexes 0 to 3 that selectName returns, so reordering them would
     * route values into the wrong fields.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "id",
        "makaniAddress",
        "coordinates",
        "city"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(
            Coordinates::class.java,
            emptySet(),
            "coordinates"
        )

    private val cityAdapter: JsonAdapter<City> =
        moshi.adapter(
            City::class.java,
            emptySet(),
            "city"
        )

    override fun fromJson(reader: JsonReader): House {
        var id: String? = null
        var makaniAddress: String? = null
        var coordinates: Coordinates? = null
        var city: City? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
            when (reader.selectName(nameOptions)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> makaniAddress = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "makaniAddress", "makaniAddress", reader
                )
                2 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coordinates", "coordinates", reader
                )
                3 -> city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "city", "city", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because selectName leaves an unmatched name
                    // unconsumed. skipValue then drops the whole value, nested objects and arrays
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, while a key sent as JSON null
        // already failed above. For example, {"id":"a"} throws for makaniAddress, the first
        // missing key checked.
        return House(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            makaniAddress = makaniAddress ?: throw Util.missingProperty(
                "makaniAddress",
                "makaniAddress", reader
            ),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: House?) {
        // JSON null cannot be written this way; wrap the adapter with nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("makaniAddress")
        idAdapter.toJson(writer, value.makaniAddress)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("city")
        cityAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(House)"
}
