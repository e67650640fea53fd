/*
 * Backstack key holding one PoiId that inflates R.layout.screen_two with
 * MakaniAnimatorChangeHandler; Parcelize writes it to a Parcel, using PoiIdParceler for the PoiId.
 */
package com.syriren.makani.details

import android.os.Parcelable
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.integration.parcelable.PoiIdParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<PoiId, PoiIdParceler>
/**
 * Being a data class, keys with equal poiId values compare equal.
 */
data class PoiDetailsScreenKey(val poiId: PoiId) : MakaniViewKey, Parcelable
{
    override fun layout(): Int = R.layout.screen_two
    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
