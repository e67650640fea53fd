/*
 * Reads and writes DirectionsRequest as a JSON object with six keys. fromJson fills one nullable
 * local per key and skips unknown keys. It then builds the request, throwing for any missing
 * required key, while toJson writes all six keys in a fixed order. Nested values go through
 * adapters taken from the Moshi instance once, at construction. One Location adapter is shared by
 * from and to, and one String adapter by locale and motionType.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DirectionsRequestJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<DirectionsRequest>() {
	/**
	 * Each name's position here is the index matched in fromJson's when branches, so reordering
	 * the names means renumbering the branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("from", "middleStops", "to",
			"locale", "motionType", "bearing")

	private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(),
			"from")

	private val middleStopsAdapter: JsonAdapter<List<Location>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(), "middleStops")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"locale")

	private val bearingAdapter: JsonAdapter<Bearing> = moshi.adapter(Bearing::class.java, emptySet(),
			"bearing")

	public override fun toString(): String = "GeneratedJsonAdapter(DirectionsRequest)"

	public override fun fromJson(reader: JsonReader): DirectionsRequest {
		var from: Location? = null
		var middleStops: List<Location>? = null
		var to: Location? = null
		var locale: String? = null
		var motionType: String? = null
		var bearing: Bearing? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> from = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
				1 -> middleStops = middleStopsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleStops", "middleStops", reader)
				2 -> to = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
				3 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
				4 -> motionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("motionType", "motionType", reader)
				// Only bearing has no null check, so an explicit null or an absent key leaves it
				// null.
				5 -> bearing = bearingAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// Each required field is checked here; for example, a body lacking motionType fails with a
		// missingProperty exception even if every other key is present.
		return DirectionsRequest(
			from = from ?: throw Util.missingProperty("from", "from", reader),
			middleStops = middleStops ?: throw Util.missingProperty("middleStops", "middleStops", reader),
			to = to ?: throw Util.missingProperty("to", "to", reader),
			locale =
				locale ?: throw Util.missingProperty("locale", "locale", reader),
			motionType =
				motionType ?: throw Util.missingProperty("motionType", "motionType", reader),
			bearing = bearing
		)
	}

	public override fun toJson(writer: JsonWriter, value_: DirectionsRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("from")
		locationAdapter.toJson(writer, value_.from)
		writer.name("middleStops")
		middleStopsAdapter.toJson(writer, value_.middleStops)
		writer.name("to")
		locationAdapter.toJson(writer, value_.to)
		writer.name("locale")
		stringAdapter.toJson(writer, value_.locale)
		writer.name("motionType")
		stringAdapter.toJson(writer, value_.motionType)
		// bearing is written even when null, so a null bearing is passed straight to
		// bearingAdapter.
		writer.name("bearing")
		bearingAdapter.toJson(writer, value_.bearing)
		writer.endObject()
	}
}
