/*
 * Dagger Factory whose get returns a new AllReviewsScreen_InflationFactory on every call, passing
 * null for both the presenter and interceptor providers.
 */
package com.syriren.makani.reviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllReviewsScreen_InflationFactory_Factory implements Factory<AllReviewsScreen_InflationFactory> {
  @Override
  public AllReviewsScreen_InflationFactory get() {
    return new AllReviewsScreen_InflationFactory(null, null);
  }
}
