/*
 * Supplies Dagger with SignInScreen_InflationFactory objects, building a new one from the single
 * stored provider on every get() call.
 */
package com.syriren.makani.signin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInScreen_InflationFactory_Factory implements Factory<SignInScreen_InflationFactory> {
  public final Provider dependencyProvider;

  public SignInScreen_InflationFactory_Factory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SignInScreen_InflationFactory get() {
    // Hands over the provider itself, leaving resolution to the built factory.
    return new SignInScreen_InflationFactory(dependencyProvider);
  }
}
