/*
 * Queries on favourite custom locations, which are identified by their coordinates. They select
 * the locations matching a search term or the one at a given latitude and longitude, delete one
 * location or all of them, and insert a location either with insertCustomLocation or with
 * insertOrIgnoreCustomLocation.
 */
package com.syriren.makani.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface FavoriteCustomLocationQueries : Transacter {
  public fun <T : Any> selectFavoriteCustomLocations(searchTerm: String, mapper: (
    latitude: Double,
    longitude: Double,
    name: String
  ) -> T): Query<T>

  public fun <T : Any> selectCustomLocation(
    latitude: Double?,
    longitude: Double?,
    mapper: (
      latitude: Double,
      longitude: Double,
      name: String
    ) -> T
  ): Query<T>

  public fun deleteAll(): Unit

  public fun deleteCustomLocation(latitude: Double?, longitude: Double?): Unit

  public fun insertCustomLocation(
    name: String,
    latitude: Double?,
    longitude: Double?
  ): Unit

  public fun insertOrIgnoreCustomLocation(
    name: String,
    latitude: Double?,
    longitude: Double?
  ): Unit
}
