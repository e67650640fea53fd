/*
 * Inflates the review item layout and returns its view binding, adding the view to the parent
 * itself when asked.
 */
package com.syriren.makani.reviews

import android.view.LayoutInflater
import android.view.ViewGroup

import com.syriren.makani.R
import com.syriren.makani.databinding.ReviewItemBinding

internal object AllReviewsScreenReviewItemClosure : Function3<LayoutInflater, ViewGroup?, Boolean, ReviewItemBinding> {
	override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ReviewItemBinding {
		// Inflating with false and adding the view by hand keeps bind working on the inflated
		// root.
		val view = inflater.inflate(R.layout.review_item, group, false)
		// With attachToParent true and a null group, this throws a NullPointerException.
		if (attachToParent) group!!.addView(view)
		return ReviewItemBinding.bind(view)
	}
}
