/*
 * Shows a list of Review items in a RecyclerView. ListAdapter diffs each submitted list with
 * DiffCallback, and onCreateViewHolder inflates review_item. onBindViewHolder then fills that
 * row's binding from the Review at its position and loads a circular avatar with Coil.
 */
package com.syriren.makani.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.syriren.makani.R
import com.syriren.makani.databinding.ReviewItemBinding
import com.syriren.makani.domain.review.Review
import com.syriren.utils.android.setTextOrHide
import java.util.Locale
import kotlin.math.roundToInt

class ReviewsAdapter(val inflater: LayoutInflater) :
    ListAdapter<Review, ReviewsAdapter.ReviewViewHolder>(DiffCallback) {


    object DiffCallback : DiffUtil.ItemCallback<Review>() {
        /**
         * Matches rows by id, so a review whose fields changed keeps its row and is only rebound.
         */
        override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem == newItem
    }

    inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ReviewItemBinding.bind(view)
    }


    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = getItem(position)

        holder.binding.apply {


            authorText.text = review.username
            // The bar takes a whole number, so 3.5 rounds to 4 and 3.4 to 3.
            ratingBar.progress = review.rating.roundToInt()

            dateText.text = review.createdAt.formatDate(Locale.getDefault())
            description.setTextOrHide(review.description.orEmpty())

            val imageUrl = review.avatarUrl

            // The same profile drawable is shown while loading and on error, so a failing avatar
            // still shows an image.
            avatar.load(imageUrl) {
                addHeader("No-Stale", "true")
                transformations(CircleCropTransformation())
                error(R.drawable.ic_profile_placeholder)
                placeholder(R.drawable.ic_profile_placeholder)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.review_item, parent, false)
        return ReviewViewHolder(view)
    }
}
