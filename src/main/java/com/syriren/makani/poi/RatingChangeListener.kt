/*
 * Reports user taps on the stars and ignores rating changes made in code.
 */
package com.syriren.makani.poi

import android.widget.RatingBar

internal class RatingChangeListener(
    private val onStarClicked: (Int) -> Unit
) : RatingBar.OnRatingBarChangeListener {

    final override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            // Truncates the rating, so 3.5 becomes 3.
            onStarClicked(rating.toInt())
        }
    }
}
