/*
 * Dagger factory that returns a fresh NearbyMapInteractor on each get, wired to the
 * MapEngineProvider that the injected provider supplies.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NearbyMapInteractor_Factory implements Factory<NearbyMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public NearbyMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public NearbyMapInteractor get() {
    return new NearbyMapInteractor(engineProvider.get());
  }
}
