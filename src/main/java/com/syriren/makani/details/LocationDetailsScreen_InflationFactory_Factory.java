package com.syriren.makani.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LocationDetailsScreen_InflationFactory_Factory implements Factory<LocationDetailsScreen_InflationFactory> {
  @Override
  public LocationDetailsScreen_InflationFactory get() {
    return new LocationDetailsScreen_InflationFactory(null, null, null);
  }
}
