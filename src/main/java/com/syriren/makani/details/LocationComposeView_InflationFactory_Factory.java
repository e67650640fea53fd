package com.syriren.makani.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LocationComposeView_InflationFactory_Factory implements Factory<LocationComposeView_InflationFactory> {
  @Override
  public LocationComposeView_InflationFactory get() {
    return new LocationComposeView_InflationFactory(null);
  }
}
