/*
 * Converts Location to and from a JSON object with latitude and longitude keys, using one double
 * adapter for both coordinates. fromJson collects each coordinate and ignores other keys. It
 * builds a Location only if both coordinates were present, and toJson writes latitude, then
 * longitude.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<Location>() {
	private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

	private val doubleAdapter: JsonAdapter<Double> =
			moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

	public override fun toString(): String = "GeneratedJsonAdapter(Location)"

	public override fun fromJson(reader: JsonReader): Location {
		var latitude: Double? = null
		var longitude: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is latitude and 1 is longitude, matching the order in options; -1 marks any
			// other key.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
				1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
			}
		}
		reader.endObject()
		// {"latitude": 1.5} alone fails here on the missing longitude rather than defaulting it to
		// zero.
		return Location(
			latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
			longitude =
				longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: Location?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("latitude")
		doubleAdapter.toJson(writer, value_.latitude)
		writer.name("longitude")
		doubleAdapter.toJson(writer, value_.longitude)
		writer.endObject()
	}
}
