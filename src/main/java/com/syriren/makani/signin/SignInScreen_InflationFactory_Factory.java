/*
 * Gives Dagger a new SignInScreen_InflationFactory on each get() call. The class holds no fields,
 * so each result is independent.
 */
package com.syriren.makani.signin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInScreen_InflationFactory_Factory implements Factory<SignInScreen_InflationFactory> {
  @Override
  public SignInScreen_InflationFactory get() {
    return new SignInScreen_InflationFactory(null);
  }
}
