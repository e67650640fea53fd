/*
 * Creates AllReviewsPresenter instances for Dagger from three providers: the review repository,
 * the PoiRepository and the authorization repository.
 */
package com.syriren.makani.review.presenter;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.poi.PoiRepository;
import com.syriren.makani.domain.review.ReviewRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AllReviewsPresenter_Factory implements Factory<AllReviewsPresenter> {
  public final Provider<ReviewRepository> reviewRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public AllReviewsPresenter_Factory(Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  /**
   * Every dependency is resolved immediately. Each get call asks all three providers for an
   * instance, in the order review, Poi, authorization, and passes them to the constructor in that
   * order, so each presenter gets fresh lookups.
   */
  @Override
  public AllReviewsPresenter get() {
    return new AllReviewsPresenter(reviewRepositoryProvider.get(), poiRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }
}
