/*
 * Dagger Factory for MainScreen_InflationFactory; each get call constructs a separate factory
 * instance and caches none.
 */
package com.syriren.makani.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MainScreen_InflationFactory_Factory implements Factory<MainScreen_InflationFactory> {
  @Override
  public MainScreen_InflationFactory get() {
    return new MainScreen_InflationFactory(null, null, null, null);
  }
}
