package com.syriren.makani.resetpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ResetPasswordVerificationScreen_InflationFactory_Factory implements Factory<ResetPasswordVerificationScreen_InflationFactory> {
  @Override
  public ResetPasswordVerificationScreen_InflationFactory get() {
    return new ResetPasswordVerificationScreen_InflationFactory(null);
  }
}
