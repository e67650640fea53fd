package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Mapbox orders a coordinate pair as longitude, latitude, while this class stores latitude first.
 */
data class MapboxLocation(val latitude: Double, val longitude: Double) {
    // Mapbox encodes a coordinate as an array with longitude first and latitude second,
    // so this adapter swaps the order on read and write.
    object JsonAdapter : com.squareup.moshi.JsonAdapter<MapboxLocation>() {
        /**
         * Expects exactly two numbers. A third element, such as an altitude, makes endArray throw.
         */
        override fun fromJson(reader: JsonReader): MapboxLocation {
            reader.beginArray()
            val longitude = reader.nextDouble()
            val latitude = reader.nextDouble()
            reader.endArray()

            return MapboxLocation(latitude, longitude)
        }

        override fun toJson(writer: JsonWriter, value: MapboxLocation?) {
            // Throws IllegalArgumentException on null.
            requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
            writer.beginArray()
            writer.value(value.longitude)
            writer.value(value.latitude)
            writer.endArray()
        }
    }
}
