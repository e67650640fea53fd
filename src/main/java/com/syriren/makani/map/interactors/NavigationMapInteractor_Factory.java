/*
 * Dagger factory that creates a new NavigationMapInteractor each time get is called, passing in a
 * MapEngineProvider freshly obtained from its provider.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationMapInteractor_Factory implements Factory<NavigationMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public NavigationMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public NavigationMapInteractor get() {
    return new NavigationMapInteractor(engineProvider.get());
  }
}
