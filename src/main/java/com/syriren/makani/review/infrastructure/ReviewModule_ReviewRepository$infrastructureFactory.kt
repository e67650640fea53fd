/*
 * Supplies ReviewRepository instances to Dagger by forwarding to ReviewModule.reviewRepository,
 * pulling its two dependencies from providers at request time.
 */
package com.syriren.makani.review.infrastructure

import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.makani.review.infrastructure.network.ReviewService
import com.syriren.makani.store.PoiStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
class `ReviewModule_ReviewRepository$infrastructureFactory`(
  val module: ReviewModule,
  val reviewServiceProvider: Provider<ReviewService>,
  val poiStoreProvider: Provider<PoiStore>
) : Factory<ReviewRepository> {
  /**
   * Each call reads both providers afresh and builds a new repository through the module.
   */
  override fun `get`(): ReviewRepository =
      module.reviewRepository(reviewServiceProvider.get(), poiStoreProvider.get())
}
