/*
 * Inflates the curated reviews layout and returns its binding, in the same call shape as a
 * generated binding inflate.
 */
package com.syriren.makani.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syriren.makani.R
import com.syriren.makani.databinding.ReviewsViewBinding

internal object PoiComposeViewCuratedReviewsClosure : (LayoutInflater, ViewGroup?, Boolean) -> ReviewsViewBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ReviewsViewBinding {
        // Inflating unattached returns the layout root for bind; when attaching is asked for, a
        // null container throws.
        val view = inflater.inflate(R.layout.reviews_view, container, false)
        if (attachToRoot) container!!.addView(view)
        return ReviewsViewBinding.bind(view)
    }
}
