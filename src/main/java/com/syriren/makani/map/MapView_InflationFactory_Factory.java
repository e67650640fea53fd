/*
 * Dagger Factory that constructs a new MapView_InflationFactory each time get is called.
 */
package com.syriren.makani.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MapView_InflationFactory_Factory implements Factory<MapView_InflationFactory> {
  @Override
  public MapView_InflationFactory get() {
    return new MapView_InflationFactory(null, null, null);
  }
}
