/*
 * Sets up an inflated rate-this-place binding: clicks on the root call onClick, the root is made
 * visible, and rating bar changes are forwarded to onRatingChanged.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.makani.databinding.PoiRateThisPlaceBinding

internal class PoiComposeViewRateThisPlaceClosure2x1(
    private val onClick: () -> Unit,
    private val onRatingChanged: (Float) -> Unit
) : (PoiRateThisPlaceBinding) -> Unit {

    override fun invoke(binding: PoiRateThisPlaceBinding) {
        binding.root.apply {
            setOnClickListener(CallbackClickListener(onClick, 1))
            visibility = View.VISIBLE
        }

        binding.ratingBar.setOnRatingBarChangeListener(
            RatingChangeListener(onRatingChanged)
        )
    }
}
