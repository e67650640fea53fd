/*
 * Supplies ResetPasswordVerificationScreen_InflationFactory instances to Dagger. It wraps a
 * Provider<ResetPasswordPresenter> that the built factory keeps as an untyped provider.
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
public final class ResetPasswordVerificationScreen_InflationFactory_Factory implements Factory<ResetPasswordVerificationScreen_InflationFactory> {
  public final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordVerificationScreen_InflationFactory_Factory(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  // Each call builds a new factory around the same provider, and this method never calls the
  // provider's get.
  @Override
  public ResetPasswordVerificationScreen_InflationFactory get() {
    return new ResetPasswordVerificationScreen_InflationFactory(presenterProvider);
  }
}
