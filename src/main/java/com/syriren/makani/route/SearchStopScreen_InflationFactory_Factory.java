package com.syriren.makani.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchStopScreen_InflationFactory_Factory implements Factory<SearchStopScreen_InflationFactory> {
  @Override
  public SearchStopScreen_InflationFactory get() {
    return new SearchStopScreen_InflationFactory(null, null, null);
  }
}
