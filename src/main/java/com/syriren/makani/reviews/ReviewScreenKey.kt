/*
 * A parcelable navigation key for the review screen that carries a point-of-interest id and an
 * optional rating. The id is written through PoiIdParceler, and the key supplies
 * fragment_make_reviews as its layout and a bottom-to-top animated transition.
 */
package com.syriren.makani.reviews

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.integration.parcelable.PoiIdParceler
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class ReviewScreenKey(
    @TypeParceler<PoiId, PoiIdParceler>()
    val poiId: PoiId,
    val rating: Int?
) : MakaniViewKey {
    override fun layout(): Int = R.layout.fragment_make_reviews
    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler.BottomToTop
}
