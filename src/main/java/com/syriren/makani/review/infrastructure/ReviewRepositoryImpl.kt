package com.syriren.makani.review.infrastructure

import arrow.core.Option
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.pagination.Page
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.addRating
import com.syriren.makani.domain.poi.removeRating
import com.syriren.makani.domain.review.Review
import com.syriren.makani.domain.review.ReviewForm
import com.syriren.makani.domain.review.ReviewId
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.makani.review.infrastructure.network.CreateReviewRequest
import com.syriren.makani.review.infrastructure.network.ReviewService
import com.syriren.makani.review.infrastructure.network.UpdateReviewRequest
import com.syriren.makani.store.PoiStore
import com.syriren.utils.common.Response
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.threeten.bp.Instant

class ReviewRepositoryImpl(
    private val reviewService: ReviewService,
    private val poiStore: PoiStore,
) : ReviewRepository {
    override suspend fun saveReview(review: Review): Response<Unit> {
        val response = reviewService.deleteReview(review.id.value)
        if (response !is Response.Success) {
            return response
        }
        val poi: Poi? = poiStore.get(review.poiId)
        if (poi != null) {
            val rating = poi.rating
            if (rating != null) {
                poiStore.updateRating(review.poiId, rating.removeRating(review.rating))
            }
        }
        return response
    }

    override suspend fun submitReview(form: ReviewForm): Response<Unit> {
        val response = reviewService.createReview(
            CreateReviewRequest(
                placeId = form.placeId.value,
                rating = form.rating,
                description = form.description,
            ),
        )
        if (response !is Response.Success) {
            return response
        }
        val poi: Poi? = poiStore.get(form.placeId)
        if (poi != null) {
            val rating = poi.rating ?: Rating(0.0, 0L)
            poiStore.updateRating(form.placeId, rating.addRating(form.rating))
        }
        return response
    }

    override suspend fun fetchReviews(request: PageRequest<PoiId>): Response<Page<Review>> = when {
        Feature.MockReviewsError.isEnabled() && request.offset > 10 -> mockErrorResponse()
        Feature.MockReviewsEmpty.isEnabled() -> mockEmptyResponse()
        Feature.MockReviews.isEnabled() -> mockResponse(request)
        else -> reviewService.getReviews(request.key.value, request.offset, request.limit)
            .map { page ->
                Page(
                    items = page.reviews.map { it.toReview(request.key) },
                    hasMore = page.hasMore,
                    nextOffset = page.nextOffset,
                )
            }
    }

    override suspend fun fetchReviewSummary(id: PoiId): Response<List<Review>> = reviewService.getCuratedReviews(id.value)
        .map { curatedReviews -> curatedReviews.curatedReviews.map { review -> review.toReview(id) } }

    override suspend fun fetchLatestReview(id: PoiId): Response<Option<Review>> = reviewService.getMyReviews(id.value)
        .map { reviews -> reviews.reviews.map { it.toReview(id) } }
        .map { reviews -> Option.fromNullable(reviews.firstOrNull()) }

    override suspend fun updateReview(review: Review, form: ReviewForm): Response<Unit> {
        val response = reviewService.updateReview(
            reviewId = review.id.value,
            request = UpdateReviewRequest(
                rating = form.rating,
                description = form.description,
            ),
        )
        if (response !is Response.Success) {
            return response
        }
        val poi: Poi? = poiStore.get(form.placeId)
        if (poi != null) {
            // Without a stored rating, start from one holding only the old review so it can be replaced
            val rating = poi.rating ?: Rating(review.rating, 1L)
            poiStore.updateRating(form.placeId, rating.removeRating(review.rating).addRating(form.rating))
        }
        return response
    }

    private suspend fun mockEmptyResponse(): Response<Page<Review>> {
        delay(500)
        return Response.Success(Page(emptyList(), false, 0))
    }

    private suspend fun mockErrorResponse(): Response<Page<Review>> {
        delay(500)
        return Response.Failure.Http(500)
    }

    private suspend fun mockResponse(request: PageRequest<PoiId>): Response<Page<Review>> {
        delay(500)
        return Response.Success(
            Page(
                items = buildList {
                    repeat(request.limit) {
                        add(
                            Review(
                                id = ReviewId("0"),
                                poiId = PoiId("0"),
                                rating = 4.0,
                                description = "test",
                                createdAt = Instant.now(),
                                username = "username",
                                avatarUrl = null,
                            ),
                        )
                    }
                },
                hasMore = request.offset < 100,
                nextOffset = request.offset + request.limit,
            ),
        )
    }

    private fun com.syriren.makani.review.infrastructure.network.Review.toReview(placeId: PoiId) = Review(
        id = ReviewId(this.id),
        poiId = placeId,
        rating = this.rating,
        description = this.description,
        createdAt = this.createdAt,
        username = this.username,
        avatarUrl = this.avatarUrl?.toHttpUrl(),
    )
}
