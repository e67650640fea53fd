/*
 * Pads a modifier by the status-bar insets from LocalWindowInsets, applied only on the top side
 * with no extra padding. The work is wrapped in a replaceable group that must stay paired.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.WindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object AllReviewsScreenContentInvokeInlinedStatusBarsPaddingClosure1x1 : Function3<Modifier, Composer, Int, Modifier> {
	override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
		// This group is matched by endReplaceableGroup before the return.
		composer.startReplaceableGroup(-1764407723)

		val value = composer.consume(LocalWindowInsets)
		val paddingValue: WindowInsets.Type = value.statusBars

		// Only the third flag, for top, is true, so the start, end and bottom sides get no
		// status-bar space.
		val insets = rememberInsetsPaddingValues(
				paddingValue,
				false,
				true,
				false,
				false,
				0.dp,
				0.dp,
				0.dp,
				0.dp,
				composer,
				0x180,
				506)

		val result = modifier.padding(insets)
		// This closes the group opened above; it must run before the padded modifier is returned.
		composer.endReplaceableGroup()

		return result
	}
}
