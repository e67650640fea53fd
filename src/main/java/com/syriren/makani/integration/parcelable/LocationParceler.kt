/*
 * Flattens a Location into a Parcel as two doubles and rebuilds it from them.
 */
package com.syriren.makani.integration.parcelable

import android.os.Parcel
import com.syriren.makani.domain.map.Location
import kotlinx.parcelize.Parceler

object LocationParceler : Parceler<Location> {

    /**
     * Reads must mirror write: latitude first, then longitude.
     */
    override fun create(parcel: Parcel) = Location(
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble(),
    )

    override fun Location.write(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
