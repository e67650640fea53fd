/*
 * Maps RatingSummary to and from a JSON object holding averageRating and numberOfRates, using
 * Moshi's Double and Long adapters for the two numbers. Keys may come in any order, and unknown
 * keys are skipped. A null value throws immediately, while a missing key throws only after the
 * object closes.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RatingSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("averageRating", "numberOfRates")

  private val averageRatingAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "averageRating")

  /**
   * Moshi reads this value with nextLong, so a whole-valued 3.0 is accepted but 3.5 fails instead
   * of being rounded.
   */
  private val numberOfRatesAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "numberOfRates")

  public override fun fromJson(reader: JsonReader): RatingSummary? {
    var averageRating: Double? = null
    var numberOfRates: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> averageRating = averageRatingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("averageRating", "averageRating", reader)

        1 -> numberOfRates = numberOfRatesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numberOfRates", "numberOfRates", reader)

        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run in declaration order, so an empty object {} reports
    // averageRating first.
    return RatingSummary(
        averageRating = averageRating ?: throw Util.missingProperty("averageRating", "averageRating", reader),
        numberOfRates = numberOfRates ?: throw Util.missingProperty("numberOfRates", "numberOfRates", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RatingSummary?) {
    // Moshi's nullSafe() wrapper writes a JSON null itself, so only callers that use this adapter
    // unwrapped can reach this throw.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("averageRating")
    this.averageRatingAdapter.toJson(writer, value.averageRating)
    writer.name("numberOfRates")
    this.numberOfRatesAdapter.toJson(writer, value.numberOfRates)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(" + "RatingSummary" + ')') }
}
