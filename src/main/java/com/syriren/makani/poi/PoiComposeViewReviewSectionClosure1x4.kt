/*
 * Composable lambda that renders the view's reviews section from fixed arguments plus the user's
 * own review read from state.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.syriren.makani.review.presenter.MyReviewUiModel

internal class PoiComposeViewReviewSectionClosure1x4(
    private val view: PoiComposeView,
    private val expanded: Boolean,
    private val state: PoiDetailsUiModel,
    private val onClick: () -> Unit,
    flags: Int,
    private val reviewState: State<MyReviewUiModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading the state by delegation inside invoke makes this lambda recompose whenever the
        // review changes.
        val reviews by this.reviewState
        view.reviews(
            expanded = expanded,
            myReview = reviews,
            state = state,
            onClick = onClick
        )
    }
}
