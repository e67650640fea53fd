/*
 * Dagger factory for PickLocationMapInteractor. Each get call resolves the engine provider and
 * wraps the result in a new interactor instance.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PickLocationMapInteractor_Factory implements Factory<PickLocationMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public PickLocationMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public PickLocationMapInteractor get() {
    return new PickLocationMapInteractor(engineProvider.get());
  }
}
