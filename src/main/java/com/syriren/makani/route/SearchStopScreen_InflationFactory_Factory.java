/*
 * Dagger Factory holding the three providers a SearchStopScreen_InflationFactory needs. Each get
 * call builds a new inflation factory over the same provider objects, so every instance shares
 * them.
 */
package com.syriren.makani.route;

import com.syriren.makani.map.interactors.NavigationPointsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchStopScreen_InflationFactory_Factory implements Factory<SearchStopScreen_InflationFactory> {
  public final Provider presenterProvider;

  public final Provider eventsProvider;

  public final Provider<NavigationPointsInteractor> interactorProvider;

  public SearchStopScreen_InflationFactory_Factory(Provider presenterProvider,
      Provider eventsProvider, Provider<NavigationPointsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.eventsProvider = eventsProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchStopScreen_InflationFactory get() {
    // Argument order must match the inflation factory's constructor: presenter, events,
    // interactor. The two raw providers would not be caught by the compiler if swapped.
    return new SearchStopScreen_InflationFactory(presenterProvider, eventsProvider, interactorProvider);
  }
}
