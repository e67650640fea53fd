package com.syriren.makani.domain.review

import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.domain.pin.PoiId

interface ReviewRepository {
    suspend fun saveReview(review: Review): Result<Unit>

    suspend fun submitReview(form: ReviewForm): Result<Unit>

    suspend fun fetchReviews(request: PageRequest<ReviewId>): Result<List<Review>>

    suspend fun fetchReviewSummary(poiId: PoiId): Result<List<Review>>

    suspend fun fetchLatestReview(poiId: PoiId): Result<Review?>

    suspend fun updateReview(
        existing: Review,
        updated: ReviewForm,
    ): Result<Unit>
}
