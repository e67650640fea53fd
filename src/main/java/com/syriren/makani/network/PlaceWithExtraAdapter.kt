package com.syriren.makani.network

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class PlaceWithExtraAdapter {
  @FromJson
  fun fromJson(
    reader: JsonReader,
    placeDelegate: JsonAdapter<Place>,
    mapDelegate: JsonAdapter<Map<String, Any?>?>
  ): Place? {
    val mapJson = mapDelegate.nullSafe().fromJson(reader.peekJson()).orEmpty()
    val extraJson = mapDelegate.toJson(mapJson + extraEntry)
    return placeDelegate.fromJson(reader)?.copy(extras = extraJson)
  }
}
