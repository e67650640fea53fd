/*
 * Hands Dagger a new FacebookButton_InflationFactory on every get() call. The class has no fields,
 * so no state is shared between results.
 */
package com.syriren.makani.signin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookButton_InflationFactory_Factory implements Factory<FacebookButton_InflationFactory> {
  @Override
  public FacebookButton_InflationFactory get() {
    return new FacebookButton_InflationFactory(null, null);
  }
}
