/*
 * Dagger factory for AssistedWorkerFactory. get reads an unparameterized Map from the stored
 * provider and hands it to a new instance on every call.
 */
package com.syriren.makani.workscheduler.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistedWorkerFactory_Factory implements Factory<AssistedWorkerFactory> {
  public final Provider<Map> mapProvider;

  public AssistedWorkerFactory_Factory(Provider<Map> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public AssistedWorkerFactory get() {
    return new AssistedWorkerFactory(mapProvider.get());
  }
}
