/*
 * Dagger Factory whose get returns a new ReviewScreen_InflationFactory on every call, constructed
 * with null as its presenter provider.
 */
package com.syriren.makani.reviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewScreen_InflationFactory_Factory implements Factory<ReviewScreen_InflationFactory> {
  @Override
  public ReviewScreen_InflationFactory get() {
    return new ReviewScreen_InflationFactory(null);
  }
}
