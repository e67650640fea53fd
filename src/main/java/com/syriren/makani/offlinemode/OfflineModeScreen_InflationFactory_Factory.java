/*
 * Dagger-generated factory that holds no providers; each get() call constructs a new
 * OfflineModeScreen_InflationFactory.
 */
package com.syriren.makani.offlinemode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class OfflineModeScreen_InflationFactory_Factory implements Factory<OfflineModeScreen_InflationFactory> {
  @Override
  public OfflineModeScreen_InflationFactory get() {
    return new OfflineModeScreen_InflationFactory(null);
  }
}
