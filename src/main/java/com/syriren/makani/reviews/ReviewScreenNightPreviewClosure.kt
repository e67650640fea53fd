/*
 * Draws the night preview inside a restart group. It calls Content with the model, five nulls and
 * true for the flag, then schedules a fresh copy whose stored flags have the lowest bit set.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer
import com.syriren.makani.review.presenter.EditReviewUiModel

internal class ReviewScreenNightPreviewClosure(
    val model: EditReviewUiModel,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        recomposeFlags: Int,
    ) {
        val updatedChanged = changed or 1
        val restartComposer = composer.startRestartGroup(587547675)

        Content(model, null, null, null, null, null, true, restartComposer, 1572872, 62)

        // No restart is registered if endRestartGroup returns null.
        restartComposer.endRestartGroup()?.updateScope(ReviewScreenNightPreviewClosure(model, updatedChanged))
    }
}
