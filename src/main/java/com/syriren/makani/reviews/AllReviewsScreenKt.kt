/*
 * Builds the all-reviews screen in Compose. Content applies the theme and system-bar padding and
 * draws a top bar, then LoadingComponent shows a spinner, the reviews or an error view depending
 * on model.loadingState. On success, ReviewsWithInfo stacks a rating summary, a section title and
 * a paged LoadingLazyList. The summary is skipped when model.rating is null. Each row of that list
 * is a ReviewItem that inflates a view-binding layout and fills it from one Review, loading the
 * avatar with Coil.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniTheme
import androidx.compose.material.MaterialTheme.typography
import com.syriren.makani.compose.LoadingComponent
import com.syriren.makani.compose.LoadingLazyList
import com.syriren.makani.databinding.ReviewItemBinding
import com.syriren.makani.domain.review.Review
import com.syriren.makani.review.presenter.AllReviewsUiModel
import com.syriren.utils.android.setTextOrHide
import kotlin.math.roundToInt

@Composable
fun ReviewItem(
    review: Review
) {
    // The configuration locale is read here and passed to formatDate, so createdAt is formatted
    // for the device's current locale.
    val locale = LocalConfiguration.current.configurationLocale()

    // The layout is inflated by AndroidViewBinding, and the trailing block runs again on
    // recomposition, so the views are refilled when the review changes.
    AndroidViewBinding(
        ReviewItemBinding::inflate,
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        authorText.text = review.username
        // The rating is rounded to an integer for the progress bar, so 3.5 gives 4 and 2.4 gives
        // 2.
        ratingBar.progress = review.rating.roundToInt()
        dateText.text = review.createdAt.formatDate(locale)
        // A null description is turned into an empty string before it reaches setTextOrHide.
        description.setTextOrHide(review.description.orEmpty())

        // The same placeholder drawable is shown while loading and after a failed load, and the
        // loaded image is cropped to a circle.
        avatar.load(review.avatarUrl) {
            addHeader("No-Stale", "true")
            transformations(CircleCropTransformation())
            placeholder(R.drawable.ic_avatar_placeholder)
            error(R.drawable.ic_avatar_placeholder)
        }
    }
}

@Composable
private fun SectionDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MakaniTheme.spacing.large)
            .height(1.dp)
            .background(MakaniTheme.colors.divider)
    )
}

/**
 * Rating summary, section title and the paged list of reviews.
 */
@Composable
fun ReviewsWithInfo(
    model: AllReviewsUiModel,
    onLoadMore: () -> Unit,
) {
    Column {
        RatingSummary(model)
        ReviewSectionTitle()
        // Pull-to-refresh and reaching the end of the list both call the same onLoadMore callback.
        LoadingLazyList(
            onRefresh = onLoadMore,
            onLoadMore = onLoadMore,
            loadingList = model.reviews,
            item = {
                ReviewItem(it)
            }
        )
    }
}

@Composable
fun RatingSummary(model: AllReviewsUiModel) {
    // With no rating, the function returns before drawing anything, so neither the summary row nor
    // its divider appears, while the title and list still do.
    val rating = model.rating ?: return
    Row(
        modifier = Modifier.padding(horizontal = MakaniTheme.spacing.large),
    ) {
        // This call resolves to the other RatingSummary overload through the named rating
        // argument, so it is not recursion.
        RatingSummary(rating = rating)
    }
    SectionDivider()
}


@Composable
private fun ReviewSectionTitle() {
    Text(
        text = stringResource(id = R.string.makani_reviews),
        modifier = Modifier.padding(MakaniTheme.spacing.large),
        style = typography.h3,
    )
}

@Composable
private fun TopBar(
    showAddButton: Boolean,
    onBack: () -> Unit,
    onAction: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = MakaniTheme.spacing.medium)
            .padding(horizontal = MakaniTheme.spacing.large),
    ) {
        BackIcon(
            onBack,
            Modifier.align(Alignment.CenterStart)
        )
        Text(
            text = stringResource(id = R.string.all_reviews_title),
            modifier = Modifier.align(Alignment.Center),
            style = typography.h1,
        )
        // The add button is drawn only when model.showAddReview is true.
        if (showAddButton) {
            AddButton(onAction, Modifier.align(Alignment.CenterEnd))
        }
    }
}

@Composable
fun Content(
    model: AllReviewsUiModel,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    darkTheme: Boolean = isSystemInDarkTheme(),
) {
    MakaniTheme(darkTheme = darkTheme) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MakaniTheme.colors.background)
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            TopBar(model.showAddReview, onBackClick, onAddClick)

            // In the error state, the failure reason goes to ReviewError together with onRetry.
            LoadingComponent(
                pending = {
                    CircularProgressIndicator()
                },
                success = { ReviewsWithInfo(model, onLoadMore) },
                error = { reason -> ReviewError(ErrorStyles.smallErrorStyle(), reason, onRetry) },
                loadingState = model.loadingState,
            )
        }
    }
}

@Composable
private fun AddButton(onClick: () -> Unit, modifier: Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier
    ) {
        Text(text = "")
    }
}

@Composable
private fun BackIcon(onBack: () -> Unit, modifier: Modifier) {
    IconButton(
        onClick = onBack,
        modifier = modifier,
    ) {
        Text(
            text = "",
        )
    }
}
