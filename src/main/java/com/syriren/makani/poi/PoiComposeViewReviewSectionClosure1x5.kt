/*
 * Composable lambda that shows the review error UI for the given failure reason, wiring its retry
 * action to the onRetry callback captured at construction.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composable
import com.syriren.makani.domain.FailReason
import com.syriren.makani.reviews.ReviewErrorForReason

internal class PoiComposeViewReviewSectionClosure1x5(
    private val onRetry: () -> Unit,
    flags: Int
) : @Composable (FailReason) -> Unit {

    @Composable
    override fun invoke(reason: FailReason) {
        ReviewErrorForReason(
            failReason = reason,
            onRetry = onRetry
        )
    }
}
