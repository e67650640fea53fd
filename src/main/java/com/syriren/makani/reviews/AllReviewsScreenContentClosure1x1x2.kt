/*
 * Renders the error view for a fail reason with the small error style and a retry callback. It
 * first records whether the reason changed, then either skips or draws.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composer
import com.syriren.makani.domain.FailReason

internal class AllReviewsScreenContentClosure1x1x2 (
	private val onRetry: () -> Unit,
	private val helper: Int
) : Function3<FailReason, Composer, Int, Unit> {
	override fun invoke(reason: FailReason, composer: Composer, flags: Int) {
		var i = flags
		// If none of the bits in 14 are set yet, the caller has not said whether reason changed.
		// So 4 is recorded if the composer sees a change, and 2 if it does not.
		if ((i and 14) == 0) {
			i = i or (if (composer.changed(reason)) 4 else 2)
		}
		// Skipping needs i and 91 to equal 18. For example, i = 18 can skip, while i = 22 (which
		// has the changed bit 4 set) renders.
		if ((i and 91 xor 18) == 0 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// The reason's state bits are shifted left by 3 into mask 112. The bits of helper are
			// shifted right by 6 into mask 896 and merged with them.
			ReviewErrorForReason(
				ErrorStyles.smallErrorStyle(composer),
				reason,
				onRetry,
				composer,
				i.shl(3).and(112).or(helper.shr(6).and(896)),
				0)
		}
	}
}
