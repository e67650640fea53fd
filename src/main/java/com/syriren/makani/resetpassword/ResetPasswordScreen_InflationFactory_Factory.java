package com.syriren.makani.resetpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ResetPasswordScreen_InflationFactory_Factory implements Factory<ResetPasswordScreen_InflationFactory> {
  @Override
  public ResetPasswordScreen_InflationFactory get() {
    return new ResetPasswordScreen_InflationFactory(null);
  }
}
