/*
 * Holds Form's arguments, and when invoked calls Form with them and the composer, with the lowest
 * bit of the stored flags set; recomposeFlags is ignored.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer
import com.syriren.makani.review.presenter.EditReviewUiModel

internal class ReviewScreenFormClosure2(
    val model: EditReviewUiModel,
    val onRatingChange: (Int) -> Unit,
    val onDescriptionChange: (String) -> Unit,
    val onSubmit: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer, recomposeFlags: Int,
    ) {
        Form(model, onRatingChange, onDescriptionChange, onSubmit, composer, changed or 1)
    }
}
