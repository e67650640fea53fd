package com.syriren.makani.resetpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ResetPasswordPhoneNumberScreen_InflationFactory_Factory implements Factory<ResetPasswordPhoneNumberScreen_InflationFactory> {
  @Override
  public ResetPasswordPhoneNumberScreen_InflationFactory get() {
    return new ResetPasswordPhoneNumberScreen_InflationFactory(null);
  }
}
