/*
 * Converts between JSON objects and Leg values with Moshi. fromJson reads distance, duration,
 * steps, summary and an optional weight, and ignores unknown keys. The first four must be present
 * and non-null. When weight is absent, the Leg is built through the reflective defaults
 * constructor, so weight takes the data class default, which is the parsed duration. toJson writes
 * all five keys, weight included.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
internal class LegJsonAdapter(moshi: Moshi) : JsonAdapter<Leg>() {
  @Volatile
  private var constructorRef: Constructor<Leg>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("distance",
      "duration", "steps", "summary", "weight")

  /**
   * One adapter serves distance, duration and weight. An explicit JSON null for any of them throws
   * unexpectedNull instead of falling back to a default.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "distance")

  private val stepsAdapter: JsonAdapter<List<Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Step::class.java), emptySet(),
      "steps")

  private val summaryAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "summary")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Leg").append(')') }

  override fun fromJson(reader: JsonReader): Leg {
    reader.beginObject()

    var distance: Double? = null
    var duration: Double? = null
    var steps: List<Step>? = null
    var summary: String? = null
    // 0.0 is only a placeholder. When weight is absent, bit 4 of mask0 stays set and the defaults
    // constructor computes weight itself.
    var weight: Double = 0.0

    // Only bit 4, for weight, is ever cleared. The other four parameters have no default, so their
    // presence is checked after the object ends instead.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          distance = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("distance", "distance", reader)
        }
        1 -> {
          duration = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("duration", "duration", reader)
        }
        2 -> {
          steps = stepsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("steps", "steps", reader)
        }
        3 -> {
          summary = summaryAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("summary", "summary", reader)
        }
        4 -> {
          weight = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("weight", "weight", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"distance":1200,"duration":90,"steps":[],"summary":"A"} leaves mask0 at -1, so the
    // else branch runs and the Leg gets weight 90, copied from duration. Adding "weight":75 clears
    // bit 4, and the direct call then builds weight 75.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Leg(
          distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
          summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
          weight = weight
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Leg::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, List::class.java, String::class.java,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Later calls reuse the stored constructor and skip getDeclaredConstructor. Its
          // parameter list must match Leg's constructor exactly: Leg's five types in order, then
          // the Int mask, then the marker.
          this.constructorRef = it }
      return localConstructor.newInstance(
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          steps ?: throw Util.missingProperty("steps", "steps", reader),
          summary ?: throw Util.missingProperty("summary", "summary", reader),
          weight,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws, so callers that need nulls must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Leg?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    doubleAdapter.toJson(writer, value.distance)
    writer.name("duration")
    doubleAdapter.toJson(writer, value.duration)
    writer.name("steps")
    stepsAdapter.toJson(writer, value.steps)
    writer.name("summary")
    summaryAdapter.toJson(writer, value.summary)
    writer.name("weight")
    doubleAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}
