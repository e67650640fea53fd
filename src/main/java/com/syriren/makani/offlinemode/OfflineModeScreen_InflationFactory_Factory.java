/*
 * Dagger factory that builds OfflineModeScreen_InflationFactory instances, handing each one the
 * stored presenter provider itself rather than a presenter resolved here.
 */
package com.syriren.makani.offlinemode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OfflineModeScreen_InflationFactory_Factory implements Factory<OfflineModeScreen_InflationFactory> {
  public final Provider presenterProvider;

  public OfflineModeScreen_InflationFactory_Factory(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OfflineModeScreen_InflationFactory get() {
    return new OfflineModeScreen_InflationFactory(presenterProvider);
  }
}
