/*
 * Dagger Factory whose get builds a new PhoneInputTextField_InflationFactory on each call, holding
 * no providers of its own.
 */
package com.syriren.makani.common.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PhoneInputTextField_InflationFactory_Factory implements Factory<PhoneInputTextField_InflationFactory> {
  @Override
  public PhoneInputTextField_InflationFactory get() {
    return new PhoneInputTextField_InflationFactory(null, null);
  }
}
