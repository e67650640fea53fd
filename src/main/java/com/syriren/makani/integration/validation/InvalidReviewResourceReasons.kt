package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.review.InvalidReviewReasons
import javax.inject.Inject

class InvalidReviewResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidReviewReasons {

    override fun getUsernameError() = context.getString(R.string.review_modify_error)
    override fun getDescriptionError() = context.getString(2131889527) // review too long
    override fun getRatingError() = context.getString(R.string.review_modify_error)
    override fun getPoiIdError() = ""
    override fun getGenericError() = context.getString(2131889528) // review too short
}
