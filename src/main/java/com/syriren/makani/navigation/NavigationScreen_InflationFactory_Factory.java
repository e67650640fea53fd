package com.syriren.makani.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NavigationScreen_InflationFactory_Factory implements Factory<NavigationScreen_InflationFactory> {
  @Override
  public NavigationScreen_InflationFactory get() {
    return new NavigationScreen_InflationFactory(null, null);
  }
}
