/*
 * Gives Dagger a MapModeButton_InflationFactory that holds the single stored mapModeProvider,
 * passed on without calling get on it.
 */
package com.syriren.makani.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapModeButton_InflationFactory_Factory
    implements Factory<MapModeButton_InflationFactory> {
  public final Provider mapModeProvider;

  public MapModeButton_InflationFactory_Factory(Provider mapModeProvider) {
    this.mapModeProvider = mapModeProvider;
  }

  @Override
  public MapModeButton_InflationFactory get() {
    // No caching: every call constructs a fresh factory.
    return new MapModeButton_InflationFactory(mapModeProvider);
  }
}
