/*
 * On each click, builds a fresh popup menu anchored on the binding's more view, fills it from the
 * my_review menu resource and shows it. Choosing edit navigates the backstack reached from the
 * binding's root to a ReviewScreenKey for the review's POI. Choosing delete calls the supplied
 * callback.
 */
package com.syriren.makani.myreview

import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import com.syriren.makani.R
import com.syriren.makani.databinding.ReviewItemBinding
import com.syriren.makani.domain.review.Review
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.reviews.ReviewScreenKey

class ReviewMoreClickListener(
    val binding: ReviewItemBinding,
    val review: Review,
    val onDeleteReviewClick: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val poiId = review.poiId
        val context = binding.more.context
        val popup = PopupMenu(context, binding.more)
        SupportMenuInflater(context).inflate(R.menu.my_review, popup.menu)
        // Every item click returns true, so it counts as handled, even for ids that match neither
        // branch and do nothing.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit -> binding.root.backstack.goTo(ReviewScreenKey(poiId, null))
                R.id.delete -> onDeleteReviewClick()
            }
            true
        }
        popup.show()
    }
}
