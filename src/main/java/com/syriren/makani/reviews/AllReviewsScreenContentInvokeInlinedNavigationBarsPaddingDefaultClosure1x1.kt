/*
 * Pads a modifier by the navigation-bar insets read from LocalWindowInsets. The constructor flags
 * choose which of the start, end and bottom sides apply, and the top side is never applied. The
 * work runs inside a replaceable group, so the start and end calls must stay paired.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.WindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

class AllReviewsScreenContentInvokeInlinedNavigationBarsPaddingDefaultClosure1x1(
	private val start: Boolean,
	private val end: Boolean,
	private val bottom: Boolean
) : Function3<Modifier, Composer, Int, Modifier> {
	override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
		// This group is closed by endReplaceableGroup below. An early return before that would
		// leave it open.
		composer.startReplaceableGroup(-91240551)
		val value = composer.consume(LocalWindowInsets)
		val paddingValue: WindowInsets.Type = value.navigationBars

		// The arguments follow the order insets type, start, top, end, bottom, then four extra
		// paddings, all zero. So only the navigation-bar insets on the chosen sides add space.
		val insets = rememberInsetsPaddingValues(
			paddingValue,
			start,
			false,
			end,
			bottom,
			0.dp,
			0.dp,
			0.dp,
			0.dp,
			composer,
			0,
			0x1E4)

		// The modifier is wrapped, not replaced, so any padding the caller already set stays in
		// the chain.
		val result = modifier.padding(insets)
		composer.endReplaceableGroup()
		return result
	}
}
