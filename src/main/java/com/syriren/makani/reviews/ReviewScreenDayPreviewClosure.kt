/*
 * Draws the day preview inside a restart group. It calls Content with the model, five nulls and
 * false for the flag, then registers a fresh copy of itself so the group can be rerun.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer
import com.syriren.makani.review.presenter.EditReviewUiModel

internal class ReviewScreenDayPreviewClosure(
    val model: EditReviewUiModel,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        recomposeFlags: Int,
    ) {
        // Bit 0 is set on the flags handed to the restarted copy.
        val updatedChanged = changed or 1
        val restartComposer = composer.startRestartGroup(1123403546)

        Content(model, null, null, null, null, null, false, restartComposer, 8, 126)

        // When endRestartGroup returns null, no restart is registered.
        restartComposer.endRestartGroup()?.updateScope(ReviewScreenDayPreviewClosure(model, updatedChanged))
    }
}
