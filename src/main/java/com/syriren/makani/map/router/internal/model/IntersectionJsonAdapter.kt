/*
 * Converts between JSON objects and Intersection values with Moshi, reading the keys location,
 * entry and bearings and skipping any other key. fromJson fills nullable locals from the reader
 * and tracks in a bit mask which of entry and bearings appeared. It then calls either the plain
 * constructor or a reflectively found constructor that fills in defaults for the missing ones.
 * toJson writes the same three keys in a fixed order. The list adapters are resolved from the
 * Moshi instance once, at construction, and reused on every call.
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
internal class IntersectionJsonAdapter(moshi: Moshi) : JsonAdapter<Intersection>() {
  /**
   * Caches the defaults constructor after its first lookup. Concurrent first calls may each look
   * it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Intersection>? = null

  /**
   * The order here fixes the index that selectName returns: 0 for location, 1 for entry, 2 for
   * bearings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "entry", "bearings")

  private val locationAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "location")

  /**
   * Shared by entry and bearings, which are both read as lists of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entry")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Intersection").append(')') }

  override fun fromJson(reader: JsonReader): Intersection {
    reader.beginObject()

    var location: List<Double>? = null
    var entry: List<String>? = null
    var bearings: List<String>? = null

    // Starts with every bit set. Reading entry clears bit 1 and reading bearings clears bit 2, so
    // a bit still set marks a parameter whose default the constructor must supply.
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
          entry = stringListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entry", "entry", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bearings = stringListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bearings", "bearings", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffff9 has bits 1 and 2 clear, which means entry and bearings were both read and the
    // casts below cannot meet null. Example: JSON with only location and entry leaves mask0 at
    // 0xfffffffd, so the reflective path runs and supplies the default for bearings.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Intersection(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          entry = entry as List<String>,
          bearings = bearings as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Intersection::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          entry,
          bearings,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Intersection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("entry")
    stringListAdapter.toJson(writer, value.entry)
    writer.name("bearings")
    stringListAdapter.toJson(writer, value.bearings)
    writer.endObject()
  }
}
