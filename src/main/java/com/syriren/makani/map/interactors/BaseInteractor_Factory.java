/*
 * Dagger factory for BaseInteractor. get resolves the engine provider and delegates to
 * newInstance, and the static create and newInstance helpers let other code build either the
 * factory or an interactor directly.
 */
package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class BaseInteractor_Factory implements Factory<BaseInteractor> {
  private final Provider<MapEngineProvider> mapEngineProvider;

  public BaseInteractor_Factory(Provider<MapEngineProvider> mapEngineProvider) {
    this.mapEngineProvider = mapEngineProvider;
  }

  @Override
  public BaseInteractor get() {
    // A MapEngineProvider is requested from the provider on every get, never cached in this
    // factory.
    return newInstance(mapEngineProvider.get());
  }

  public static BaseInteractor_Factory create(Provider<MapEngineProvider> mapEngineProvider) {
    return new BaseInteractor_Factory(mapEngineProvider);
  }

  public static BaseInteractor newInstance(MapEngineProvider mapEngineProvider) {
    return new BaseInteractor(mapEngineProvider);
  }
}
