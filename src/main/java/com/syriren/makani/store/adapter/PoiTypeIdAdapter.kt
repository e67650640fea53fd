/*
 * Stores a POI type id as its plain string and rebuilds it from the column text without parsing.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.poi.PoiTypeId
import com.squareup.sqldelight.ColumnAdapter

internal object PoiTypeIdAdapter : ColumnAdapter<PoiTypeId, String> {

    override fun encode(value: PoiTypeId) = value.value

    override fun decode(databaseValue: String) = PoiTypeId(databaseValue)

}
