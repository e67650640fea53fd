/*
 * Gives Dagger a new ReviewScreen_InflationFactory on each get call, passing the stored presenter
 * provider through unresolved so the presenter is obtained only when that factory needs it.
 */
package com.syriren.makani.reviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewScreen_InflationFactory_Factory implements Factory<ReviewScreen_InflationFactory> {
  public final Provider presenterProvider;

  public ReviewScreen_InflationFactory_Factory(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReviewScreen_InflationFactory get() {
    return new ReviewScreen_InflationFactory(presenterProvider);
  }
}
