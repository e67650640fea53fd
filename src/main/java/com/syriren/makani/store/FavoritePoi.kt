/*
 * Row type pairing a place id with the name it was saved under as a favourite. Adapter converts
 * the PoiId to text.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter

public data class FavoritePoi(
  public val poiId: PoiId,
  public val name: String
) {
  public override fun toString(): String = """
  |FavoritePoi [
  |  poiId: $poiId
  |  name: $name
  |]
  """.trimMargin()

  public class Adapter(
    public val poiIdAdapter: ColumnAdapter<PoiId, String>
  )
}
