/*
 * Adapts RatingBar callbacks to an Int lambda, forwarding only changes the user made.
 */
package com.syriren.makani.reviews

import android.widget.RatingBar

class RatingChangeListener(
    val onRatingChanged: (Int) -> Unit
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            // toInt truncates toward zero, so 3.5 stars becomes 3.
            onRatingChanged(rating.toInt())
        }
    }
}
