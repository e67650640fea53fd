package com.syriren.makani.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AvatarPreviewScreen_InflationFactory_Factory implements Factory<AvatarPreviewScreen_InflationFactory> {
  @Override
  public AvatarPreviewScreen_InflationFactory get() {
    return new AvatarPreviewScreen_InflationFactory(null);
  }
}
