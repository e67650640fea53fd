/*
 * Stores a CityId as its raw string value and rebuilds it when read.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.city.CityId
import com.squareup.sqldelight.ColumnAdapter

internal object CityIdAdapter : ColumnAdapter<CityId, String> {
    override fun encode(value: CityId) = value.value

    override fun decode(databaseValue: String) = CityId(databaseValue)
}
