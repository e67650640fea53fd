/*
 * Maps review validation errors to string resources through the injected Context, resolving each
 * one on every call. usernameError and ratingError share review_modify_error, so callers cannot
 * tell those two apart by their text.
 */
package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.review.InvalidReviewReasons
import javax.inject.Inject

class InvalidReviewResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidReviewReasons {

    override fun usernameError() = context.getString(R.string.review_modify_error)
    override fun descriptionError() = context.getString(R.string.error_review_too_long) // review too long
    override fun ratingError() = context.getString(R.string.review_modify_error)
    override fun poiIdError() = ""
    override fun genericError() = context.getString(R.string.error_review_too_short) // review too short
}
