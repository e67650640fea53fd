/*
 * Dagger factory that produces a new MapBoundsMapInteractor per get call. The MapEngineProvider
 * comes from the injected provider on each call, not from a cached field.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapBoundsMapInteractor_Factory implements Factory<MapBoundsMapInteractor> {
  public final Provider<MapEngineProvider> engineProvider;

  public MapBoundsMapInteractor_Factory(Provider<MapEngineProvider> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public MapBoundsMapInteractor get() {
    return new MapBoundsMapInteractor(engineProvider.get());
  }
}
