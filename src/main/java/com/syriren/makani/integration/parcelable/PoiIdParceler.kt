/*
 * Stores a PoiId as a single string and rebuilds it from that string.
 */
package com.syriren.makani.integration.parcelable

import android.os.Parcel
import com.syriren.makani.domain.pin.PoiId
import kotlinx.parcelize.Parceler

object PoiIdParceler : Parceler<PoiId> {

    /**
     * A null string here throws.
     */
    override fun create(parcel: Parcel) = PoiId(parcel.readString()!!)

    override fun PoiId.write(parcel: Parcel, flags: Int) = parcel.writeString(value)
}
