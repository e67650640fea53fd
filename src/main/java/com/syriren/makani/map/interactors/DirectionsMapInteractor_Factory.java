/*
 * Dagger factory that builds a new DirectionsMapInteractor on each get, asking the engine provider
 * for a MapEngineProvider every time it is called.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DirectionsMapInteractor_Factory implements Factory<DirectionsMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public DirectionsMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public DirectionsMapInteractor get() {
    return new DirectionsMapInteractor(engineProvider.get());
  }
}
