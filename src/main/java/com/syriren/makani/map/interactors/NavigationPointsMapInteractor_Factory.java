/*
 * Dagger factory for NavigationPointsMapInteractor. Every get call builds a new instance around
 * the MapEngineProvider that the injected provider returns at that time.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationPointsMapInteractor_Factory implements Factory<NavigationPointsMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public NavigationPointsMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public NavigationPointsMapInteractor get() {
    return new NavigationPointsMapInteractor(engineProvider.get());
  }
}
