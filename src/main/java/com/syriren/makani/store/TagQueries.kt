/*
 * Tag-table writes: insert a row or delete a POI's rows; Transacter adds transactions.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.Transacter

public interface TagQueries : Transacter {
  public fun insert(tag: Tag): Unit

  public fun deleteForPoi(poiId: PoiId): Unit
}
