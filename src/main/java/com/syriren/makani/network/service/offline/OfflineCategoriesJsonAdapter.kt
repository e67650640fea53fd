/*
 * Maps OfflineCategories to a JSON object whose single required searchCategories array is passed,
 * element by element, to the OfflineCategory adapter that Moshi resolves. Unknown keys are
 * skipped, and a missing or null array fails the read.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineCategoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineCategories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchCategories")

  /**
   * Resolved once when the adapter is built, so Moshi must already be able to supply an
   * OfflineCategory adapter at that point.
   */
  private val searchCategoriesAdapter: JsonAdapter<List<OfflineCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfflineCategory::class.java),
      emptySet(), "searchCategories")

  override fun fromJson(reader: JsonReader): OfflineCategories {
    var searchCategories: List<OfflineCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, while an absent key is reported only after the whole
        // object has been read.
        0 -> searchCategories = searchCategoriesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("searchCategories", "searchCategories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OfflineCategories(
        searchCategories = searchCategories ?: throw Util.missingProperty("searchCategories",
            "searchCategories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineCategories?) {
    // Writing a null OfflineCategories directly throws, so callers that need null must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchCategories")
    searchCategoriesAdapter.toJson(writer, value.searchCategories)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfflineCategories)"
}
