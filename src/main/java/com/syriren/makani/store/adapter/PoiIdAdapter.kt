/*
 * Stores a POI id as its string and wraps column text back without parsing it.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter

internal object PoiIdAdapter : ColumnAdapter<PoiId, String> {
    override fun encode(value: PoiId) = value.value
    override fun decode(databaseValue: String) = PoiId(databaseValue)
}
