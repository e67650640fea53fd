/*
 * Supplies an error message for each review field (rating, description, username, place id), plus
 * a generic fallback message.
 */
package com.syriren.makani.domain.review

interface InvalidReviewReasons {
    fun ratingError(): String
    fun descriptionError(): String
    fun usernameError(): String
    fun poiIdError(): String
    fun genericError(): String
}
