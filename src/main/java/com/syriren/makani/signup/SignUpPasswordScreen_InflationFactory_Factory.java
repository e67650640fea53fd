/*
 * Produces SignUpPasswordScreen_InflationFactory instances for Dagger, passing along the
 * SignUpPresenter provider given to this class's constructor.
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
public final class SignUpPasswordScreen_InflationFactory_Factory implements Factory<SignUpPasswordScreen_InflationFactory> {
  public final Provider<SignUpPresenter> presenterProvider;

  public SignUpPasswordScreen_InflationFactory_Factory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPasswordScreen_InflationFactory get() {
    // A new factory is built on each call, but all of them share one provider object, and none
    // resolves a presenter here; that waits for a later get() on the provider.
    return new SignUpPasswordScreen_InflationFactory(presenterProvider);
  }
}
