package com.syriren.makani.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HomeScreen_InflationFactory_Factory implements Factory<HomeScreen_InflationFactory> {
  @Override
  public HomeScreen_InflationFactory get() {
    return new HomeScreen_InflationFactory(null, null);
  }
}
