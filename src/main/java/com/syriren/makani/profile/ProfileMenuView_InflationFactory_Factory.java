/*
 * Supplies ProfileMenuView_InflationFactory instances to Dagger; it holds no providers and takes
 * no constructor arguments.
 */
package com.syriren.makani.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProfileMenuView_InflationFactory_Factory implements Factory<ProfileMenuView_InflationFactory> {
  @Override
  public ProfileMenuView_InflationFactory get() {
    return new ProfileMenuView_InflationFactory(null, null);
  }
}
