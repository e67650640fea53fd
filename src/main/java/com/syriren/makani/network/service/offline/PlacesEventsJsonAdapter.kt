/*
 * Converts between JSON objects and PlacesEvents, a page of place events with paging and sync
 * fields. Each field has its own delegate adapter, taken from the Moshi instance when this adapter
 * is built. fromJson matches keys by their position in a fixed option list, collects the values
 * into nullable locals, and builds the result only after the closing brace. toJson writes the same
 * five keys in a fixed order, and every field is required and non-null in both directions.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class PlacesEventsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlacesEvents>() {
  /**
   * The index order here is what the when branches in fromJson rely on: events is 0 through
   * synchronizationTime at 4, so reordering or inserting a name without renumbering the branches
   * sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events", "hasMore", "nextOffset", "syncVersion", "synchronizationTime")

  private val eventsAdapter: JsonAdapter<List<PlaceEvent>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, PlaceEvent::class.java), emptySet(), "events")

  private val hasMoreAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

  private val nextOffsetAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextOffset")

  private val syncVersionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "syncVersion")

  /**
   * Resolved from the given Moshi instance, so the timestamp format on the wire is whatever
   * Instant adapter that instance holds.
   */
  private val synchronizationTimeAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "synchronizationTime")

  override fun fromJson(reader: JsonReader): PlacesEvents {
    var events: List<PlaceEvent>? = null
    var hasMore: Boolean? = null
    var nextOffset: Int? = null
    var syncVersion: String? = null
    var synchronizationTime: Instant? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value; an explicit
    // null for a known key throws at once instead of being treated as absent.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
        1 -> hasMore = hasMoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
        2 -> nextOffset = nextOffsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextOffset", "nextOffset", reader)
        3 -> syncVersion = syncVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncVersion", "syncVersion", reader)
        4 -> synchronizationTime = synchronizationTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "synchronizationTime",
            "synchronizationTime", reader)
        -1 -> {
          // An unknown key gives -1 and is skipped together with its value, so extra server fields
          // do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after endObject, so a response missing hasMore is read to its
    // end before failing with a missing-property error.
    return PlacesEvents(
      events ?: throw Util.missingProperty("events", "events", reader),
      hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
      nextOffset ?: throw Util.missingProperty("nextOffset", "nextOffset", reader),
      syncVersion ?: throw Util.missingProperty("syncVersion", "syncVersion", reader),
      synchronizationTime ?: throw Util.missingProperty("synchronizationTime", "synchronizationTime", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: PlacesEvents?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    eventsAdapter.toJson(writer, value.events)
    writer.name("hasMore")
    hasMoreAdapter.toJson(writer, value.hasMore)
    writer.name("nextOffset")
    nextOffsetAdapter.toJson(writer, value.nextOffset)
    writer.name("syncVersion")
    syncVersionAdapter.toJson(writer, value.syncVersion)
    writer.name("synchronizationTime")
    synchronizationTimeAdapter.toJson(writer, value.synchronizationTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlacesEvents)"
}
