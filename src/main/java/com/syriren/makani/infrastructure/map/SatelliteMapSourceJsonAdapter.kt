/*
 * Reads and writes SatelliteMapSource as a JSON object with five required fields. fromJson matches
 * each name to an index in options, stores its value in a nullable local and skips unknown names.
 * Only after endObject does it check that all five arrived before building the result. toJson
 * writes the fields in declaration order through three shared adapters, one for each value type.
 */
package com.syriren.makani.infrastructure.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SatelliteMapSourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SatelliteMapSource>() {
  /**
   * Position matters: selectName returns 0 for tileUrl through 4 for attribution, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tileUrl", "tileSize", "minZoom",
      "maxZoom", "attribution")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tileUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tileSize")

  /**
   * Serves both minZoom and maxZoom, just as stringAdapter serves both tileUrl and attribution.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "minZoom")

  public override fun fromJson(reader: JsonReader): SatelliteMapSource? {
    var tileUrl: String? = null
    var tileSize: Int? = null
    var minZoom: Float? = null
    var maxZoom: Float? = null
    var attribution: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once, naming the field.
        0 -> tileUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tileUrl", "tileUrl", reader)
        1 -> tileSize = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tileSize", "tileSize", reader)
        2 -> minZoom = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minZoom", "minZoom", reader)
        3 -> maxZoom = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("maxZoom", "maxZoom", reader)
        4 -> attribution = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("attribution", "attribution", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra values are consumed so that the loop stays aligned with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object without maxZoom gets through the loop but throws missingProperty for
    // maxZoom here.
    return SatelliteMapSource(
        tileUrl = tileUrl ?: throw Util.missingProperty("tileUrl", "tileUrl", reader),
        tileSize = tileSize ?: throw Util.missingProperty("tileSize", "tileSize", reader),
        minZoom = minZoom ?: throw Util.missingProperty("minZoom", "minZoom", reader),
        maxZoom = maxZoom ?: throw Util.missingProperty("maxZoom", "maxZoom", reader),
        attribution = attribution ?: throw Util.missingProperty("attribution", "attribution",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SatelliteMapSource?) {
    // Null values are refused rather than written as JSON null.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tileUrl")
    stringAdapter.toJson(writer, `value_`.tileUrl)

    writer.name("tileSize")
    intAdapter.toJson(writer, `value_`.tileSize)

    writer.name("minZoom")
    floatAdapter.toJson(writer, `value_`.minZoom)

    writer.name("maxZoom")
    floatAdapter.toJson(writer, `value_`.maxZoom)

    writer.name("attribution")
    stringAdapter.toJson(writer, `value_`.attribution)

    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SatelliteMapSource").append(')')
    }
}
