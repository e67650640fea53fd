/*
 * Dagger Factory whose get returns a new CuratedReviewsView_InflationFactory on each call, holding
 * no provider of its own.
 */
package com.syriren.makani.curatedreviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CuratedReviewsView_InflationFactory_Factory implements Factory<CuratedReviewsView_InflationFactory> {
  @Override
  public CuratedReviewsView_InflationFactory get() {
    return new CuratedReviewsView_InflationFactory(null);
  }
}
