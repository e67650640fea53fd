package com.syriren.makani.map.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MapBoxHomeMapView_InflationFactory_Factory implements Factory<MapBoxHomeMapView_InflationFactory> {
  @Override
  public MapBoxHomeMapView_InflationFactory get() {
    return new MapBoxHomeMapView_InflationFactory(null, null);
  }
}
