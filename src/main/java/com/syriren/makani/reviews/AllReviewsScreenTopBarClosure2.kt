/*
 * Draws the top bar with the held navigation flag, callbacks and changed flags, ignoring the flags
 * passed to invoke.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer

internal class AllReviewsScreenTopBarClosure2 (
	private val showNavigation: Boolean,
	private val navController: () -> Unit,
	private val seLogoAction: () -> Unit,
	private val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// Sets bit 0 of the stored changed flags before passing them to topBar.
		val delay = changed.or(1)
		topBar(
			showNavigation,
			navController,
			seLogoAction,
			composer,
			delay
		)
	}
}
