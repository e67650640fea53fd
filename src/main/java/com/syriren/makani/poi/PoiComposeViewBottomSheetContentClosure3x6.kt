/*
 * Handler that builds an all-reviews screen key from the current POI id and hands it to l on the
 * view's backstack.
 */
package com.syriren.makani.poi

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.reviews.AllReviewsScreenKey

internal class PoiComposeViewBottomSheetContentClosure3x6(
    private val poiView: PoiComposeView
) : () -> Unit {
    override fun invoke() {
        getViewBackstack(poiView).l(
            AllReviewsScreenKey(poiView.getPoiDetailsScreenKey().poiId)
        )
    }
}
