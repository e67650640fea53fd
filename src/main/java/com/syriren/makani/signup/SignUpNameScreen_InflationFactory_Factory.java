/*
 * Supplies Dagger with SignUpNameScreen_InflationFactory instances, each wrapping the
 * SignUpPresenter provider this class was constructed with.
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
public final class SignUpNameScreen_InflationFactory_Factory implements Factory<SignUpNameScreen_InflationFactory> {
  public final Provider<SignUpPresenter> presenterProvider;

  public SignUpNameScreen_InflationFactory_Factory(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpNameScreen_InflationFactory get() {
    // The same provider object is shared by every factory returned here, and no presenter is
    // requested at this point; resolution is left to whoever calls get() on it later.
    return new SignUpNameScreen_InflationFactory(presenterProvider);
  }
}
