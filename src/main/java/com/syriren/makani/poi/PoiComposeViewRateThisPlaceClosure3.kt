/*
 * Composable lambda that renders the view's RateThisPlace section with the rating and click
 * callbacks captured at construction.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composable

internal class PoiComposeViewRateThisPlaceClosure3(
    private val view: PoiComposeView,
    private val onRatingChanged: (Float) -> Unit,
    private val onClick: () -> Unit,
    flags: Int
) : @Composable () -> Unit {

    // Recomposes the rating prompt
    @Composable
    override fun invoke() {
        view.RateThisPlace(onRatingChanged, onClick)
    }
}
