/*
 * Write queries for place types: inserting a PoiType, updating a type from its id, name, colour
 * and icon, and a changes query that returns a count.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.poi.PoiTypeId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import okhttp3.HttpUrl

public interface PoiTypeQueries : Transacter {
  public fun changes(): Query<Long>

  public fun insertOrFail(poiType: PoiType): Unit

  public fun update(
    id: PoiTypeId,
    name: String,
    color: IconColor,
    icon: HttpUrl
  ): Unit
}
