package com.syriren.makani.store.adapter

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter

internal object PinIdAdapter : ColumnAdapter<PinId, String> {
    override fun encode(value: PinId) = value.value

    // Values that parse as a location are location pins; anything else is a POI id.
    override fun decode(databaseValue: String) =
            Location.parse(databaseValue)?.let(::LocationId) ?: PoiId(databaseValue)
}
