package com.syriren.makani.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GoogleMapView_InflationFactory_Factory implements Factory<GoogleMapView_InflationFactory> {
  @Override
  public GoogleMapView_InflationFactory get() {
    return new GoogleMapView_InflationFactory(null);
  }
}
