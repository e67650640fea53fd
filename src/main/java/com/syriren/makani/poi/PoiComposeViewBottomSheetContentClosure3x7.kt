/*
 * Refresh handler that, in a coroutine bound to the view, sends a reviews event to the curated
 * reviews presenter, then a fetch event to the my-review presenter, both for the current POI id.
 */
package com.syriren.makani.poi

import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.review.presenter.CuratedReviewsPresenter
import com.syriren.makani.review.presenter.MyReviewEvent
import com.syriren.makani.review.presenter.ReviewsEvent
import kotlinx.coroutines.launch

internal class PoiComposeViewBottomSheetContentClosure3x7(
    private val poiView: PoiComposeView
) : () -> Unit {
    override fun invoke() {
        // The curated presenter's value is cast to CuratedReviewsPresenter, so any other type
        // there throws inside this coroutine.
        viewScope(poiView).launch {
            (poiView.curatedReviewsPresenter.value as CuratedReviewsPresenter).sendEvents(ReviewsEvent(poiView.getPoiDetailsScreenKey().poiId))
            poiView.myReviewPresenter.sendEvents(
                MyReviewEvent.Fetch(poiId = poiView.getPoiDetailsScreenKey().poiId)
            )
        }
    }
}
