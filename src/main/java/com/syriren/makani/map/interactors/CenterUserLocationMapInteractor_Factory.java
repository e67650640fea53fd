/*
 * Dagger factory that constructs a new CenterUserLocationMapInteractor on every get call,
 * resolving the MapEngineProvider from the injected provider each time rather than holding one
 * instance.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CenterUserLocationMapInteractor_Factory implements Factory<CenterUserLocationMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public CenterUserLocationMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public CenterUserLocationMapInteractor get() {
    return new CenterUserLocationMapInteractor(engineProvider.get());
  }
}
