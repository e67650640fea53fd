package com.syriren.makani.domain.review

interface InvalidReviewReasons {
    val ratingError: String
    val descriptionError: String
    val usernameError: String
    val poiIdError: String
    val genericError: String
}
