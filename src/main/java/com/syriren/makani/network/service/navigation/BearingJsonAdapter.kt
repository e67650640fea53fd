/*
 * Converts Bearing to and from a JSON object whose single key is value, read and written through
 * Moshi's double adapter.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BearingJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<Bearing>() {
	private val options: JsonReader.Options = JsonReader.Options.of("value")

	private val valueAdapter: JsonAdapter<Double> =
			moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "value")

	public override fun toString(): String = "GeneratedJsonAdapter(Bearing)"

	public override fun fromJson(reader: JsonReader): Bearing {
		var value__: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives the key's index in options, or -1 for any other key, whose name and
			// value are both skipped; so {"value": 90.0, "x": 1} yields Bearing(90.0).
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> value__ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
						reader)
			}
		}
		reader.endObject()
		// If value never appeared, missingProperty throws instead of a default being used; if the
		// key repeats, the last value read wins.
		return Bearing(
			value =
				value__ ?: throw Util.missingProperty("value__", "value", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: Bearing?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("value")
		valueAdapter.toJson(writer, value_.value)
		writer.endObject()
	}
}
