/*
 * Converts Leg to and from a JSON object keyed by steps. The list is decoded through the adapter
 * Moshi supplies for List<Step>. Other keys are skipped, and a null or absent steps value throws.
 * An empty array is accepted and gives a Leg with no steps.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LegJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Leg>() {
  private val options: JsonReader.Options = JsonReader.Options.of("steps")

  /**
   * The parameterized type keeps Step as the element type, so each list item is parsed as a Step
   * rather than as a generic map.
   */
  private val stepsAdapter: JsonAdapter<List<Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Step::class.java),
      emptySet(), "steps")

  override fun toString(): String = "GeneratedJsonAdapter(Leg)"

  override fun fromJson(reader: JsonReader): Leg {
    var result: List<Step>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = stepsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps",
              reader)
        }
      }
    }
    reader.endObject()
    return Leg(
        steps =
            result ?: throw Util.missingProperty("steps", "steps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Leg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing emits steps even when the list is empty, as [].
    writer.beginObject()
    writer.name("steps")
    stepsAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
