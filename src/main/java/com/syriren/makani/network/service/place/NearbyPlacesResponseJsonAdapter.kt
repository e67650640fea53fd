/*
 * Reads and writes a NearbyPlacesResponse as a JSON object whose only required key is places. That
 * array goes element by element to the Place adapter, through a List<Place> adapter from Moshi.
 * Other keys are ignored when reading and never written.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NearbyPlacesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NearbyPlacesResponse>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "places"
    )

    private val placesAdapter: JsonAdapter<List<Place>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Place::class.java),
        emptySet(),
        "places"
    )

    override fun fromJson(reader: JsonReader): NearbyPlacesResponse {
        var places: List<Place>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // {"places":[]} gives an empty list and succeeds, while {"places":null} throws
                // here with unexpectedNull.
                0 -> places = placesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "places", "places", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole unknown value, even a nested object or array,
                    // which keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a places key, as with {}, throws missingProperty.
        return NearbyPlacesResponse(
            places = places ?: throw Util.missingProperty("places", "places", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NearbyPlacesResponse?) {
        // Null cannot be written directly; nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("places")
        placesAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NearbyPlacesResponse)"
}
