package com.syriren.makani.domain.review

import arrow.core.Option
import com.syriren.makani.common.pagination.Page
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.domain.pin.PoiId
import com.syriren.utils.common.Response

interface ReviewRepository {
    /** Deletes the user's review. */
    suspend fun saveReview(review: Review): Response<Unit>

    suspend fun submitReview(form: ReviewForm): Response<Unit>

    /**
     * Returns one page of reviews for the PoiId carried by the request.
     */
    suspend fun fetchReviews(request: PageRequest<PoiId>): Response<Page<Review>>

    /** The curated reviews of a place. */
    suspend fun fetchReviewSummary(poiId: PoiId): Response<List<Review>>

    /** The user's own review of a place. */
    suspend fun fetchLatestReview(poiId: PoiId): Response<Option<Review>>

    /**
     * Takes the stored review with the new form, so old and new values are both available.
     */
    suspend fun updateReview(
        existing: Review,
        updated: ReviewForm,
    ): Response<Unit>
}
