/*
 * Dagger Factory whose get returns a new NavigationPoints_InflationFactory on every call, each one
 * sharing the same presenter provider object.
 */
package com.syriren.makani.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationPoints_InflationFactory_Factory implements Factory<NavigationPoints_InflationFactory> {
  public final Provider presenterProvider;

  public NavigationPoints_InflationFactory_Factory(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NavigationPoints_InflationFactory get() {
    // The provider is forwarded, not resolved, so no presenter exists until the view itself asks
    // for one.
    return new NavigationPoints_InflationFactory(presenterProvider);
  }
}
