/*
 * Holds composable lambdas that are created once and shared by the review screens. They cover a
 * full-size loading indicator, a review item, the map button label, a route icon, an upward-arrow
 * icon and a retry label. Every lambda except the review one checks its flags and skips when the
 * composer allows it. Each one is built with a fixed key and no tracking.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.LoadingIndicator
import com.syriren.makani.domain.review.Review

object ComposableSingletons {

	/**
	 * These are the lambdas used by the all-reviews screen.
	 */
	object AllReviewsScreenKt {

		/**
		 * Draws the loading indicator filling all the space. It skips when i and 11 equals 2, for
		 * example when i = 2.
		 */
		val loadingLambda: Function2<Composer, Int, Any?> =
			composableLambdaInstance(
				-985538125,
				false
			) { composer: Composer, i: Int ->
				if ((i and 11 xor 2) == 0 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					LoadingIndicator(Modifier.fillMaxSize(), composer, 6, 0)
				}
			}

		/**
		 * This lambda has no skip check. It always renders the review and passes 8, whatever i is.
		 */
		val reviewLambda: Function3<Review, Composer, Int, Any?> =
			composableLambdaInstance(
				-985537960,
				false
			) { review: Review, composer: Composer, i: Int ->
				reviewItem(review, composer, 8)
			}

		/**
		 * This is the label of the map button. The RowScope receiver is unused, and the text is
		 * drawn with the theme's button text style.
		 */
		val textButtonLambda: Function3<RowScope, Composer, Int, Any?> =
			composableLambdaInstance(
				-985536402,
				false
			) { rowScope: RowScope, composer: Composer, i: Int ->
				if ((i and 0x51 xor 0x10) == 0 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// The label is read from string resources through the composer, so it follows
					// the current configuration's language.
					val text = stringResource(R.string.maps_button_show_google_map, composer)
					Text(
						text,
						null,
						0L,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						0L,
						0,
						false,
						0,
						null,
						MakaniTheme.typography.buttonText(composer),
						composer,
						0x0,
						0x40,
						0x7FFE
					)
				}
			}

		/**
		 * Draws the route icon at 30 dp, tinted with the current theme's route icon color and with
		 * no content description.
		 */
		val iconLambda: Function2<Composer, Int, Any?> =
			composableLambdaInstance(
				-985535741,
				false
			) { composer: Composer, i: Int ->
				if ((i and 11 xor 2) == 0 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					Icon(
						painterResource(
							R.drawable.compose_route_white,
							composer,
							0
						),
						null,
						Modifier.size(30.dp),
						MakaniTheme.currentColors(composer).routeIconColor,
						composer,
						440,
						0
					)
				}
			}
	}

	/**
	 * These are the lambdas used by the single review screen.
	 */
	object ReviewScreenKt {

		/**
		 * Draws an upward arrow icon at 30 dp in the theme's arrow color, using the same skip
		 * check as the other no-argument lambdas.
		 */
		val iconLambda: Function2<Composer, Int, Any?> =
			composableLambdaInstance(
				-985534794,
				false
			) { composer: Composer, i: Int ->
				if ((i and 11 xor 2) == 0 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					Icon(
						painterResource(
							R.drawable.ic_round_arrow_upward_24dp,
							composer,
							0x0
						),
						null,
						Modifier.size(30.dp),
						MakaniTheme.currentColors(composer).arrowIconColor,
						composer,
						440,
						0x0
					)
				}
			}
	}

	/**
	 * These are the lambdas used by the review error views.
	 */
	object ReviewsErrorsKt {

		/**
		 * This is the retry button label, drawn in the theme's retry button text style. It skips
		 * under the same 81 and 16 rule as the map button label.
		 */
		val textButtonLambda: Function3<RowScope, Composer, Int, Any?> =
			composableLambdaInstance(
				-985531622,
				false
			) { rowScope: RowScope, composer: Composer, i: Int ->
				if ((i and 81 xor 16) == 0 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val text = stringResource(R.string.error_message_retry, composer)
					Text(
						text,
						null,
						0L,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						0L,
						0,
						false,
						0,
						null,
						MakaniTheme.typography.retryButtonText(composer),
						composer,
						0x0,
						0x40,
						0x7FFE
					)
				}
			}
	}
}
