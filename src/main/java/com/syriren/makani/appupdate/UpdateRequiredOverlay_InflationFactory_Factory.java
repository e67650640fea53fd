package com.syriren.makani.appupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UpdateRequiredOverlay_InflationFactory_Factory implements Factory<UpdateRequiredOverlay_InflationFactory> {
  @Override
  public UpdateRequiredOverlay_InflationFactory get() {
    return new UpdateRequiredOverlay_InflationFactory(null);
  }
}
