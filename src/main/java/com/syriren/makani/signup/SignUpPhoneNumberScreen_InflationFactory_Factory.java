/*
 * Supplies Dagger with SignUpPhoneNumberScreen_InflationFactory instances that carry the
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
public final class SignUpPhoneNumberScreen_InflationFactory_Factory implements Factory<SignUpPhoneNumberScreen_InflationFactory> {
  public final Provider<SignUpPresenter> presenterProvider;

  public SignUpPhoneNumberScreen_InflationFactory_Factory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPhoneNumberScreen_InflationFactory get() {
    // Each get() call returns a fresh factory, yet every one holds the same provider object; no
    // presenter is requested at this stage, only when that provider's get() runs.
    return new SignUpPhoneNumberScreen_InflationFactory(presenterProvider);
  }
}
