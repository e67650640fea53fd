/*
 * Reads and writes a HousesResponse as a JSON object with one required houses array. The array is
 * handed to a List<House> adapter that Moshi builds around the House adapter.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HousesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HousesResponse>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "houses"
    )

    private val housesAdapter: JsonAdapter<List<House>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, House::class.java),
        emptySet(),
        "houses"
    )

    override fun fromJson(reader: JsonReader): HousesResponse {
        var houses: List<House>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // An empty array gives an empty list and is accepted. {"houses":null} throws here,
                // and {} throws after endObject through missingProperty.
                0 -> houses = housesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "houses", "houses", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key such as "total" is skipped along with its value, since
                    // selectName did not consume the name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HousesResponse(
            houses = houses ?: throw Util.missingProperty("houses", "houses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HousesResponse?) {
        if (value == null) {
            // Passing null throws; wrap with nullSafe() to write a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("houses")
        housesAdapter.toJson(writer, value.houses)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HousesResponse)"
}
