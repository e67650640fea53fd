/*
 * Builds the reviews section of a POI. It merges the loading states of the user's own review and
 * of the rated reviews into one state, and calls rateThisPlace when the section is not expanded
 * and that state is Done. It shows a RatingSummary only when the view reports optional info. It
 * then hands the merged state to LoadingComponent, which chooses between the loading, content and
 * error slots.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.LoadingComponent
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.review.presenter.MyReviewUiModel
import com.syriren.makani.review.presenter.ReviewsUiModel
import com.syriren.makani.reviews.RatingSummary
import com.syriren.makani.reviews.sectionDivider

internal class PoiComposeViewReviewSectionClosure(
  private val expanded: Boolean,
  private val view: PoiComposeView,
  private val model: PoiDetailsUiModel,
  private val callback: (LayoutCoordinates) -> Unit,
  private val flags: Int,
  private val reviewState: State<MyReviewUiModel>,
  private val reviewsState: State<ReviewsUiModel>,
  private val onClick: () -> Unit,
  private val onRetry: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Reading both State values here makes this composable depend on each, so a change on either
    // side recomposes the whole section.
    val myReview = reviewState.value
    val ratedReviewsUiModel = reviewsState.value

    val myReviewState = myReview.loadingState
    val ratedReviewsState = ratedReviewsUiModel.loadingState

    // Pending wins over failure; a single idle side next to a loaded one counts as done.
    val loadingState = when {
        (myReviewState == LoadingState.Pending) || (ratedReviewsState == LoadingState.Pending) -> LoadingState.Pending
        (myReviewState is LoadingState.Fail) || (ratedReviewsState is LoadingState.Fail) -> {
            // Example: own review Fail(NoConnection) with rated reviews Done gives
            // Fail(NoConnection); failures with any other reasons on both sides give Unidentified.
            LoadingState.Fail(
                reason = if ((ratedReviewsState as? LoadingState.Fail)?.reason == FailReason.NoConnection
                    || (myReviewState as? LoadingState.Fail)?.reason == FailReason.NoConnection
                ) {
                    FailReason.NoConnection
                } else {
                    FailReason.Unidentified
                }
            )
        }
        (myReviewState == LoadingState.Done) && (ratedReviewsState == LoadingState.Done) -> LoadingState.Done
        (myReviewState == LoadingState.Idle) && (ratedReviewsState == LoadingState.Idle) -> LoadingState.Idle
        (myReviewState == LoadingState.Idle) || (ratedReviewsState == LoadingState.Idle) -> LoadingState.Done
        else -> LoadingState.Fail()
    }

    // Example: not expanded, own review Idle and rated reviews Done merge to Done, so
    // rateThisPlace is called; the same pair while expanded skips it.
    if (!expanded && (loadingState == LoadingState.Done))
      view.rateThisPlace(
        PoiComposeViewReviewSectionClosure1x1(view),
        PoiComposeViewReviewSectionClosure1x2(view),
      )

    // When the POI or its rating is null, the summary falls back to Rating(0.0, 0).
    val rating = model.poi?.rating ?: Rating(0.toDouble(), 0)

    Spacer(modifier = Modifier.size(MakaniTheme.spacing.xl))
    if (view.hasOptionalInfo(model)) {
      // remember keyed on callback keeps one positioning listener across recompositions and builds
      // a new one only when callback changes.
      val onPositioned = remember(callback) { PoiComposeViewReviewSectionClosure1x3x1(callback) }
      RatingSummary(
        modifier = Modifier
          .onGloballyPositioned(onPositioned)
          .padding(horizontal = MakaniTheme.spacing.xl)
          .padding(top = MakaniTheme.spacing.xl),
        rating = rating,
      )
    }
    sectionDivider()

    // The merged state, not either side alone, picks the slot; the content slot gets reviewState
    // and the error slot is built with onRetry.
    LoadingComponent(
      loadingContent = `ComposableSingletons$PoiComposeViewKt`.`lambda-1`,
      content = PoiComposeViewReviewSectionClosure1x4(view, expanded, model, onClick, flags, reviewState),
      errorContent = PoiComposeViewReviewSectionClosure1x5(onRetry, flags),
      loadingState = loadingState,
    )
  }
}
