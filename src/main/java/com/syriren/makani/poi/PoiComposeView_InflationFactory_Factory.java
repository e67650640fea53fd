package com.syriren.makani.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PoiComposeView_InflationFactory_Factory implements Factory<PoiComposeView_InflationFactory> {
  @Override
  public PoiComposeView_InflationFactory get() {
    return new PoiComposeView_InflationFactory(null, null, null, null);
  }
}
