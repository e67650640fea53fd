/*
 * Moshi adapter that reads a Place as usual and then stores every top-level key outside the known
 * Place keys in its extras, re-encoded as a JSON string.
 */
package com.syriren.makani.network

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class PlaceWithExtraAdapter {
  // The place's own fields are stored in their columns; extras keeps the rest of its JSON
  private val placeKeys = setOf(
    "id", "name", "description", "coordinates", "website", "phone", "email", "makaniAddress", "city",
    "openingHours", "type", "priority", "ratingSummary", "tags", "isReviewable"
  )

  @FromJson
  fun fromJson(
    reader: JsonReader,
    placeDelegate: JsonAdapter<Place>,
    mapDelegate: JsonAdapter<Map<String, Any?>?>
  ): Place? {
    // peekJson reads ahead without consuming, so the same object is parsed again below; a JSON
    // null becomes an empty map.
    val mapJson = mapDelegate.nullSafe().fromJson(reader.peekJson()).orEmpty()
    // Example: {"id":1,"foo":2} leaves only foo, giving {"foo":2} as the extras string.
    val extraJson = mapDelegate.toJson(mapJson - placeKeys)
    return placeDelegate.fromJson(reader)?.copy(extras = extraJson)
  }
}
