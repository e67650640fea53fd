package com.syriren.makani.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DirectionsScreen_InflationFactory_Factory implements Factory<DirectionsScreen_InflationFactory> {
  @Override
  public DirectionsScreen_InflationFactory get() {
    return new DirectionsScreen_InflationFactory(null, null);
  }
}
