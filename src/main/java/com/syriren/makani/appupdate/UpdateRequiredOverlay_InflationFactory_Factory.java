/*
 * Dagger factory that makes a new UpdateRequiredOverlay_InflationFactory on each get(), passing
 * through the same dependency provider it was given.
 */
package com.syriren.makani.appupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateRequiredOverlay_InflationFactory_Factory implements Factory<UpdateRequiredOverlay_InflationFactory> {
  public final Provider dependencyProvider;

  public UpdateRequiredOverlay_InflationFactory_Factory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public UpdateRequiredOverlay_InflationFactory get() {
    // The provider is passed as is, not resolved, matching the inflation factory's constructor.
    return new UpdateRequiredOverlay_InflationFactory(dependencyProvider);
  }
}
