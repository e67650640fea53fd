/*
 * Dagger Factory that returns a fresh CenterLocationButton_InflationFactory from every get call
 * and holds no state of its own.
 */
package com.syriren.makani.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CenterLocationButton_InflationFactory_Factory
    implements Factory<CenterLocationButton_InflationFactory> {
  @Override
  public CenterLocationButton_InflationFactory get() {
    return new CenterLocationButton_InflationFactory(null);
  }
}
