/*
 * Shows the user's own review under a section title by inflating a view-binding review item and
 * filling its views from the given Review. The more button gets a ReviewMoreClickListener, which
 * opens a popup menu and either navigates to editing or calls the delete callback. Avatar loading
 * with Coil is gated by a remembered flag. A LaunchedEffect keyed on the avatar URL sets the flag
 * again, and the update block clears it after enqueueing a request.
 */
package com.syriren.makani.myreview

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.databinding.ReviewItemBinding
import com.syriren.makani.domain.review.Review
import com.syriren.makani.reviews.configurationLocale
import com.syriren.makani.reviews.formatDate
import com.syriren.utils.android.setTextOrHide
import kotlin.math.roundToInt

@Composable
fun MyReview(
    review: Review,
    onDeleteReviewClick: () -> Unit
) {
    Column {
        MyReviewSectionTitle()

        // The configuration locale is read during composition and used below to format the
        // creation date.
        val locale = LocalConfiguration.current.configurationLocale()

        // The avatar is loaded once per URL, not on every binding update
        val shouldLoadPictureState = remember { mutableStateOf(true) }
        LaunchedEffect(review.avatarUrl) {
            shouldLoadPictureState.value = true
        }

        AndroidViewBinding(ReviewItemBinding::inflate) {
            authorText.text = review.username
            // The rating is rounded to the nearest int for the bar's progress, so 3.6 gives 4 and
            // 4.0 gives 4.
            ratingBar.progress = review.rating.roundToInt()
            dateText.text = review.createdAt.formatDate(locale)
            // A null description is passed on as an empty string.
            description.setTextOrHide(review.description ?: "")

            // The more button is set visible on every update of this binding.
            more.visibility = View.VISIBLE
            // A new listener is installed on each update, so it holds the current review and
            // callback.
            more.setOnClickListener(ReviewMoreClickListener(this, review, onDeleteReviewClick))

            if (shouldLoadPictureState.value){
                val authorPictureUrl = review.avatarUrl
                val context = avatar.context
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(authorPictureUrl)
                        .target(avatar)
                        .addHeader("No-Stale", "true")
                        .transformations(CircleCropTransformation())
                        .placeholder(R.drawable.ic_picsum)
                        .error(R.drawable.ic_picsum)
                        .build()
                )
                // Clearing the flag makes later runs of this update block skip the image request
                // until the effect sets the flag again.
                shouldLoadPictureState.value = false
            }
        }
    }
}

/**
 * Title text for the section, wrapped in a box with medium padding.
 */
@Composable
fun MyReviewSectionTitle() {
    Box(Modifier.padding(MakaniSpacing.medium)) {
        Text(
            text = stringResource(R.string.my_comment),
            style = MakaniTheme.typography.title()
        )
    }
}
