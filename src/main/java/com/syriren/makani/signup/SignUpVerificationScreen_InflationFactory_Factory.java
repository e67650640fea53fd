/*
 * Hands Dagger SignUpVerificationScreen_InflationFactory instances, passing each one the
 * SignUpPresenter provider received by this class's constructor.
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
public final class SignUpVerificationScreen_InflationFactory_Factory implements Factory<SignUpVerificationScreen_InflationFactory> {
  public final Provider<SignUpPresenter> presenterProvider;

  public SignUpVerificationScreen_InflationFactory_Factory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpVerificationScreen_InflationFactory get() {
    // A fresh factory comes back on each call, all sharing one provider object; the presenter
    // itself is not requested here, only when that provider's get() is later invoked.
    return new SignUpVerificationScreen_InflationFactory(presenterProvider);
  }
}
