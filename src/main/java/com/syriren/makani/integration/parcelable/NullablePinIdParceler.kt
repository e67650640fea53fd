/*
 * Encodes a nullable PinId as a one-byte tag, followed by the payload for that kind through
 * PoiIdParceler or LocationParceler. Reading switches on the tag and hands the rest of the parcel
 * to the same parceler.
 */
package com.syriren.makani.integration.parcelable

import android.os.Parcel
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import kotlinx.parcelize.Parceler

object NullablePinIdParceler : Parceler<PinId?> {

    override fun create(parcel: Parcel): PinId? {
        val pinType = parcel.readByte()
        // An unknown tag throws IllegalStateException through error.
        return when (pinType) {
            // The null tag carries no payload, so nothing more is read.
            NULL_PIN -> null
            POI_PIN -> PoiIdParceler.create(parcel)
            LOCATION_PIN -> LocationId(LocationParceler.create(parcel))
            else -> error("Unsupported pin type: $pinType")
        }
    }

    override fun PinId?.write(parcel: Parcel, flags: Int) {
        when (this) {
            null -> parcel.writeByte(NULL_PIN)
            is PoiId -> {
                parcel.writeByte(POI_PIN)
                // run brings PoiIdParceler's write extension into scope; this@write is the
                // smart-cast PoiId receiver, not the parceler.
                PoiIdParceler.run {
                    this@write.write(parcel, flags)
                }
            }
            is LocationId -> {
                parcel.writeByte(LOCATION_PIN)
                LocationParceler.run {
                    location.write(parcel, flags)
                }
            }
        }
    }

    /**
     * Tags 0 and 1 have the same values as in PinIdParceler, and 2 marks null.
     */
    private const val NULL_PIN = 2.toByte()
    private const val POI_PIN = 0.toByte()
    private const val LOCATION_PIN = 1.toByte()
}
