/*
 * Marks the all-reviews screen in the navigation stack by its place id. Being parcelable, it can
 * be saved and restored, with PoiIdParceler writing the PoiId field. It also names the layout to
 * inflate and the animated change handler.
 */
package com.syriren.makani.reviews

import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.integration.parcelable.PoiIdParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<PoiId, PoiIdParceler>()
data class AllReviewsScreenKey(val poiId: PoiId) : MakaniViewKey {

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler

    override fun layout(): Int = R.layout.screen_all_reviews
}
