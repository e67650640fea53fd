/*
 * Converts location ids to and from text columns for SQLDelight, reading stored text as a
 * comma-separated latitude and longitude.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.squareup.sqldelight.ColumnAdapter

internal object LocationIdAdapter : ColumnAdapter<LocationId, String> {
    override fun encode(value: LocationId) = value.value

    override fun decode(databaseValue: String): LocationId {
        // Extra comma parts are ignored, and a non-numeric part throws NumberFormatException.
        val (latitude, longitude) = databaseValue.split(',').map(String::toDouble)
        return LocationId(Location(latitude, longitude))
    }
}
