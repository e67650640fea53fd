/*
 * Dagger factory that builds a new SearchMapInteractor for each get call from the
 * MapEngineProvider its provider currently returns.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchMapInteractor_Factory implements Factory<SearchMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public SearchMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public SearchMapInteractor get() {
    return new SearchMapInteractor(engineProvider.get());
  }
}
