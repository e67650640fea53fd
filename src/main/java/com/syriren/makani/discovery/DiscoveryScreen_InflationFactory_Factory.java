package com.syriren.makani.discovery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DiscoveryScreen_InflationFactory_Factory implements Factory<DiscoveryScreen_InflationFactory> {
  @Override
  public DiscoveryScreen_InflationFactory get() {
    return new DiscoveryScreen_InflationFactory(null, null);
  }
}
