/*
 * Row of the tag table: one text tag for one POI, with a multi-line toString and the poiId
 * column's adapter.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter

public data class Tag(
  public val poiId: PoiId,
  public val tag: String
) {
  public override fun toString(): String = """
  |Tag [
  |  poiId: $poiId
  |  tag: $tag
  |]
  """.trimMargin()

  public class Adapter(
    public val poiIdAdapter: ColumnAdapter<PoiId, String>
  )
}
