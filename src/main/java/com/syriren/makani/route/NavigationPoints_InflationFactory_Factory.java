package com.syriren.makani.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationPoints_InflationFactory_Factory implements Factory<NavigationPoints_InflationFactory> {
  @Override
  public NavigationPoints_InflationFactory get() {
    return new NavigationPoints_InflationFactory(null);
  }
}
