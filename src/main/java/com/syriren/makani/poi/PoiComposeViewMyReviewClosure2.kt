/*
 * Passes the review model's prompt message to the view's snackbar controller when run as a
 * suspending block; the scope argument is not used.
 */
package com.syriren.makani.poi

import com.syriren.makani.review.presenter.MyReviewUiModel
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewMyReviewClosure2(
    private val view: PoiComposeView,
    private val myReviewUiModel: MyReviewUiModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.snackbarController.b(myReviewUiModel.promptMessage)
    }
}
