package com.syriren.makani.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DetailsScreen_InflationFactory_Factory implements Factory<DetailsScreen_InflationFactory> {
  @Override
  public DetailsScreen_InflationFactory get() {
    return new DetailsScreen_InflationFactory(null, null, null);
  }
}
