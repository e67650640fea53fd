/*
 * Write queries for cities: inserting a City, updating a city from its id, name, English name and
 * code, and a changes query that returns a count.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface CityQueries : Transacter {
  public fun changes(): Query<Long>

  public fun insertOrFail(city: City): Unit

  public fun update(
    id: CityId,
    name: String,
    englishName: String,
    code: String
  ): Unit
}
