/*
 * Supplies ResetPasswordPhoneNumberScreen_InflationFactory instances to Dagger. It forwards a
 * Provider<ResetPasswordPresenter> that the built factory stores untyped.
 */
package com.syriren.makani.resetpassword;

import com.syriren.resetpassword.ResetPasswordPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordPhoneNumberScreen_InflationFactory_Factory implements Factory<ResetPasswordPhoneNumberScreen_InflationFactory> {
  public final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordPhoneNumberScreen_InflationFactory_Factory(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  // Each call makes a new factory, and all of them share one presenter provider. This method never
  // creates a ResetPasswordPresenter.
  @Override
  public ResetPasswordPhoneNumberScreen_InflationFactory get() {
    return new ResetPasswordPhoneNumberScreen_InflationFactory(presenterProvider);
  }
}
