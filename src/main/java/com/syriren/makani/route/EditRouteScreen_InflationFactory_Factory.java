package com.syriren.makani.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditRouteScreen_InflationFactory_Factory implements Factory<EditRouteScreen_InflationFactory> {
  @Override
  public EditRouteScreen_InflationFactory get() {
    return new EditRouteScreen_InflationFactory(null, null);
  }
}
