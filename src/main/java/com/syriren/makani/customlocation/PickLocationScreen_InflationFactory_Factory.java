package com.syriren.makani.customlocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PickLocationScreen_InflationFactory_Factory implements Factory<PickLocationScreen_InflationFactory> {
  @Override
  public PickLocationScreen_InflationFactory get() {
    return new PickLocationScreen_InflationFactory(null, null);
  }
}
