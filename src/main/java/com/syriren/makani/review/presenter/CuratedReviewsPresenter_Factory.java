/*
 * Creates CuratedReviewsPresenter instances for Dagger from a review repository provider and a
 * PoiRepository provider. Unlike AllReviewsPresenter_Factory, it needs no authorization
 * repository.
 */
package com.syriren.makani.review.presenter;

import com.syriren.makani.domain.poi.PoiRepository;
import com.syriren.makani.domain.review.ReviewRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CuratedReviewsPresenter_Factory implements Factory<CuratedReviewsPresenter> {
  public final Provider<ReviewRepository> reviewRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public CuratedReviewsPresenter_Factory(Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, so each presenter gets whatever instances their
   * bindings yield at that moment.
   */
  @Override
  public CuratedReviewsPresenter get() {
    return new CuratedReviewsPresenter(reviewRepositoryProvider.get(), poiRepositoryProvider.get());
  }
}
