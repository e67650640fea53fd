/*
 * Builds a CuratedReviewsView_InflationFactory for Dagger, passing along the presenter provider it
 * holds.
 */
package com.syriren.makani.curatedreviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CuratedReviewsView_InflationFactory_Factory implements Factory<CuratedReviewsView_InflationFactory> {
  public final Provider presenterProvider;

  public CuratedReviewsView_InflationFactory_Factory(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CuratedReviewsView_InflationFactory get() {
    // Each call makes a new instance and passes the provider itself, so no presenter is created
    // here.
    return new CuratedReviewsView_InflationFactory(presenterProvider);
  }
}
