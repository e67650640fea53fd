/*
 * Dagger Factory producing a new MapModeButton_InflationFactory on each get call, with no caching.
 */
package com.syriren.makani.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MapModeButton_InflationFactory_Factory
    implements Factory<MapModeButton_InflationFactory> {
  @Override
  public MapModeButton_InflationFactory get() {
    return new MapModeButton_InflationFactory(null);
  }
}
