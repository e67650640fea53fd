package com.syriren.makani.domain.review

import arrow.core.Option
import com.syriren.makani.common.pagination.Page
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.domain.pin.PoiId
import com.syriren.utils.common.Response

interface ReviewRepository {
    suspend fun saveReview(review: Review): Response<Unit>

    suspend fun submitReview(form: ReviewForm): Response<Unit>

    suspend fun fetchReviews(request: PageRequest<PoiId>): Response<Page<Review>>

    suspend fun fetchReviewSummary(poiId: PoiId): Response<List<Review>>

    suspend fun fetchLatestReview(poiId: PoiId): Response<Option<Review>>

    suspend fun updateReview(
        existing: Review,
        updated: ReviewForm,
    ): Response<Unit>
}
