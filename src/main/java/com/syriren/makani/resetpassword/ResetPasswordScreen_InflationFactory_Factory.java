/*
 * Supplies ResetPasswordScreen_InflationFactory instances to Dagger from a
 * Provider<ResetPasswordPresenter>. The phone-number and verification screen factories use the
 * same presenter type.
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
public final class ResetPasswordScreen_InflationFactory_Factory implements Factory<ResetPasswordScreen_InflationFactory> {
  public final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordScreen_InflationFactory_Factory(Provider<ResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  // Returns a fresh factory on each call without touching the provider.
  @Override
  public ResetPasswordScreen_InflationFactory get() {
    return new ResetPasswordScreen_InflationFactory(presenterProvider);
  }
}
