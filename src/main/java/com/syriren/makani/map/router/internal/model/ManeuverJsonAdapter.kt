/*
 * Converts between JSON objects and Maneuver values with Moshi, mapping the keys bearing_before
 * and bearing_after onto the bearing properties. fromJson requires location, type and instruction,
 * lets modifier be null or absent, and treats both bearings as optional. A bit mask records which
 * bearings appeared. When both did, the plain constructor is called; otherwise a cached reflective
 * constructor supplies the defaults. toJson writes all six keys in the order of the options list.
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
internal class ManeuverJsonAdapter(moshi: Moshi) : JsonAdapter<Maneuver>() {
  @Volatile
  private var constructorRef: Constructor<Maneuver>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "modifier", "type", "instruction", "bearing_before", "bearing_after")

  private val locationAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "location")

  /**
   * Its type allows null, so a JSON null for modifier is kept. A missing modifier leaves the local
   * at null without any missing-property error.
   */
  private val modifierAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "modifier")

  /**
   * Shared by type and instruction. Both are non-null, so a JSON null for either one throws.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Shared by both bearings. A JSON null for either one throws instead of falling back to the
   * default 0.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bearingBefore")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Maneuver").append(')') }

  override fun fromJson(reader: JsonReader): Maneuver {
    reader.beginObject()

    var location: List<Double>? = null
    var modifier: String? = null
    var type: String? = null
    var instruction: String? = null
    var bearingBefore: Int = 0
    var bearingAfter: Int = 0

    // Bit 4 stands for bearingBefore and bit 5 for bearingAfter. Each is cleared when its key is
    // read, and no other bit ever changes.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          location = locationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("location", "location", reader)
        }
        1 -> {
          modifier = modifierAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
          instruction = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("instruction", "instruction", reader)
        }
        4 -> {
          bearingBefore = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bearingBefore", "bearing_before", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bearingAfter = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bearingAfter", "bearing_after", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()

    // 0xffffffcf has bits 4 and 5 clear, which means both bearings were read. Example: giving only
    // "bearing_after":90 leaves mask0 at 0xffffffdf, so the reflective path runs with bit 4 set
    // and bearingBefore comes from its default, 0.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Maneuver(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          modifier = modifier,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          instruction = instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
          bearingBefore = bearingBefore,
          bearingAfter = bearingAfter
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Maneuver::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches a constructor whose parameters are Maneuver's six types, then the Int mask,
          // then the marker. If Maneuver's constructor changes, this list must change with it.
          this.constructorRef = it }
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          modifier,
          type ?: throw Util.missingProperty("type", "type", reader),
          instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
          bearingBefore,
          bearingAfter,
          mask0,
          null
      )
    }
  }

  /**
   * Passes modifier to the nullable adapter even when it is null, and writes both bearings every
   * time, including default zeros.
   */
  override fun toJson(writer: JsonWriter, value: Maneuver?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("modifier")
    modifierAdapter.toJson(writer, value.modifier)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("instruction")
    stringAdapter.toJson(writer, value.instruction)
    writer.name("bearing_before")
    intAdapter.toJson(writer, value.bearingBefore)
    writer.name("bearing_after")
    intAdapter.toJson(writer, value.bearingAfter)
    writer.endObject()
  }
}
