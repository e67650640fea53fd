/*
 * Holds the review form's validators, built from injected reason texts: a chained length check for
 * descriptions and a lower bound for ratings.
 */
package com.syriren.makani.review.presenter.internal

import com.syriren.makani.common.validation.ChainValidator
import com.syriren.makani.common.validation.Validator
import com.syriren.makani.domain.review.InvalidReviewReasons
import javax.inject.Inject

class ReviewFormValidator @Inject constructor(
    invalidReviewFormReasons: InvalidReviewReasons
) {

    private val reasons = invalidReviewFormReasons

    /**
     * A description may be empty or 2 to 300 chars long, so a one-char text fails the minimum
     * check.
     */
    internal val descriptionValidator: Validator<String> = ChainValidator(
        MinLengthOrEmptyValidator(2) { reasons.genericError() },
        MaxLengthValidator(300) { reasons.descriptionError() }
    )

    internal val ratingValidator: Validator<Int> = MinValueValidator(1) { reasons.poiIdError() }

    companion object
}
