/*
 * Gives Dagger a CenterLocationButton_InflationFactory by wrapping the one stored
 * CenterUserLocationInteractor provider; the provider is forwarded unresolved, so no interactor is
 * created when the factory is built.
 */
package com.syriren.makani.map;

import com.syriren.makani.map.interactors.CenterUserLocationInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CenterLocationButton_InflationFactory_Factory
    implements Factory<CenterLocationButton_InflationFactory> {
  public final Provider<CenterUserLocationInteractor> centerUserLocationInteractorProvider;

  public CenterLocationButton_InflationFactory_Factory(Provider<CenterUserLocationInteractor> centerUserLocationInteractorProvider) {
    this.centerUserLocationInteractorProvider = centerUserLocationInteractorProvider;
  }

  @Override
  public CenterLocationButton_InflationFactory get() {
    // Each call returns a new instance that shares the same provider.
    return new CenterLocationButton_InflationFactory(centerUserLocationInteractorProvider);
  }
}
