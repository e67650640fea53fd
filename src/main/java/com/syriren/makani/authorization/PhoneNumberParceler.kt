/*
 * Writes a PhoneNumber to a Parcel as the prefix int followed by the number string, and reads them
 * back in that same order.
 */
package com.syriren.makani.authorization

import android.os.Parcel
import com.syriren.makani.common.PhoneNumber
import kotlinx.parcelize.Parceler

object PhoneNumberParceler : Parceler<PhoneNumber> {
    override fun create(parcel: Parcel): PhoneNumber = PhoneNumber(
        prefix = parcel.readInt(),
        number = parcel.readString()!!
    )

    override fun PhoneNumber.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(prefix)
        parcel.writeString(number)
    }
}
