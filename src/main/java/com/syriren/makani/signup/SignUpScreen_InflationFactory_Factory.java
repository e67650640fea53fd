/*
 * Gives Dagger SignUpScreen_InflationFactory instances, each built around the SignUpPresenter
 * provider this class stores at construction.
 */
package com.syriren.makani.signup;

import com.syriren.signup.SignUpPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpScreen_InflationFactory_Factory implements Factory<SignUpScreen_InflationFactory> {
  public final Provider<SignUpPresenter> presenterProvider;

  public SignUpScreen_InflationFactory_Factory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpScreen_InflationFactory get() {
    // Every returned factory shares the stored provider; nothing here calls its get(), so no
    // presenter exists until something downstream asks for one.
    return new SignUpScreen_InflationFactory(presenterProvider);
  }
}
