/*
 * Renders the reviews list with its info for the given model, passing the navigation callback
 * through, and skips the work when the composer reports nothing changed.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer
import com.syriren.makani.review.presenter.AllReviewsUiModel

internal class AllReviewsScreenContentClosure1x1x1(
	private val model: AllReviewsUiModel,
	private val navController: () -> Unit,
	private val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// The check masks flags with 11 and then xors with 2, so it is zero only when flags and 11
		// equals exactly 2; for example, flags = 2 skips while flags = 3 renders.
		if ((flags and 11 xor 2) == 0 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			reviewsWithInfo(
				model,
				navController,
				composer,
				changed.shr(6).and(112).or(8))
		}
	}
}
