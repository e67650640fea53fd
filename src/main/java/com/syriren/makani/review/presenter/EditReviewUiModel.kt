/*
 * Holds the review edit form's state: place, rating and description each wrapped in a validation
 * result, loading state, earlier review and an optional prompt message. The valid flag is computed
 * per instance, so every copy re-evaluates it, and the Promptable value is the prompt message.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.review.Review
import kotlin.math.roundToInt

/**
 * With a previous rating of 3.6 and a null description, entering rating 4 and an empty description
 * counts as unchanged, because 3.6 rounds to 4 and null compares as empty, so valid is false.
 */
data class EditReviewUiModel(
  val placeId: PoiId? = null,
  val placeName: String = "",
  val rating: Validated<Int> = 0.invalidOf(""),
  val description: Validated<String> = Validated.Valid(""),
  val loadingState: LoadingState = LoadingState.Idle,
  val previousReview: Review? = null,
  val promptMessage: String? = null
) : Promptable<EditReviewUiModel, String?> {

  // A place must be set, the input must differ from the previous review and both fields must be valid.
  val valid: Boolean =
      placeId != null &&
          !(previousReview != null &&
              previousReview.rating.roundToInt() == rating.value &&
              ((previousReview.description ?: "") == description.value)) &&
          description.isValid &&
          rating.isValid

  override val value: String?
    get() = promptMessage

  override fun withValue(promptMessage: String?) = copy(promptMessage = promptMessage)
}
