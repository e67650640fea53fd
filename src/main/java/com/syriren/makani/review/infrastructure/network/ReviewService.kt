/*
 * Declares the Retrofit HTTP calls for a place's reviews and for the current user's own reviews.
 * Each call is a suspend function whose decoded body is wrapped in Response.
 */
package com.syriren.makani.review.infrastructure.network

import com.syriren.utils.common.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewService {
    /**
     * This is a paged listing: poiId fills {placeId}, offset and limit go in the query string, and
     * ReviewsResponse returns hasMore and nextOffset for the next request.
     */
    @GET("api/places/{placeId}/reviews")
    suspend fun getReviews(
        @Path("placeId") poiId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<ReviewsResponse>

    @POST("api/users/me/reviews")
    suspend fun createReview(@Body request: CreateReviewRequest): Response<Unit>

    /**
     * Here the place id is sent as a query filter, unlike the path segment that getReviews uses.
     */
    @GET("api/users/me/reviews")
    suspend fun getMyReviews(@Query("placeId") poiId: String): Response<MyReviewResponse>

    /**
     * Update and delete identify a review by its own id, not by the place id.
     */
    @PUT("api/users/me/reviews/{reviewId}")
    suspend fun updateReview(
        @Path("reviewId") reviewId: String,
        @Body request: UpdateReviewRequest,
    ): Response<Unit>

    @DELETE("api/users/me/reviews/{reviewId}")
    suspend fun deleteReview(@Path("reviewId") reviewId: String): Response<Unit>

    @GET("api/places/{placeId}/curated-reviews")
    suspend fun getCuratedReviews(@Path("placeId") poiId: String): Response<CuratedReviewsResponse>
}
