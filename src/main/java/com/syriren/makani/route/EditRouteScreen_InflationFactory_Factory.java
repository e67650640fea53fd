/*
 * Dagger Factory holding the two providers an EditRouteScreen_InflationFactory needs. Each get
 * call builds a new inflation factory over the same provider objects, so every instance it returns
 * shares them.
 */
package com.syriren.makani.route;

import com.syriren.makani.map.interactors.directions.DirectionsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditRouteScreen_InflationFactory_Factory implements Factory<EditRouteScreen_InflationFactory> {
  public final Provider presenterProvider;

  public final Provider<DirectionsInteractor> interactorProvider;

  public EditRouteScreen_InflationFactory_Factory(Provider presenterProvider,
      Provider<DirectionsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EditRouteScreen_InflationFactory get() {
    // Passes the providers themselves rather than their values, so nothing is resolved until the
    // inflation factory's create runs.
    return new EditRouteScreen_InflationFactory(presenterProvider, interactorProvider);
  }
}
