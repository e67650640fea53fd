/*
 * Tells Dagger how to build the ReviewRepository by combining the network ReviewService with the
 * PoiStore in one ReviewRepositoryImpl.
 */
package com.syriren.makani.review.infrastructure

import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.makani.review.infrastructure.network.ReviewService
import com.syriren.makani.store.PoiStore
import dagger.Module
import dagger.Provides

@Module
class ReviewModule {
    @Provides
    internal fun reviewRepository(
        reviewService: ReviewService,
        poiStore: PoiStore
    ): ReviewRepository {
        // The method carries no scope annotation, so each request builds a fresh instance.
        return ReviewRepositoryImpl(reviewService, poiStore)
    }
}
