/*
 * Dagger factory that returns a new DetailsMapInteractor for each get call, built with whatever
 * MapEngineProvider the injected provider yields at that moment.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailsMapInteractor_Factory implements Factory<DetailsMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public DetailsMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public DetailsMapInteractor get() {
    return new DetailsMapInteractor(engineProvider.get());
  }
}
