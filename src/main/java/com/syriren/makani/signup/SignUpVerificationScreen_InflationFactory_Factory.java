package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpVerificationScreen_InflationFactory_Factory implements Factory<SignUpVerificationScreen_InflationFactory> {
  @Override
  public SignUpVerificationScreen_InflationFactory get() {
    return new SignUpVerificationScreen_InflationFactory(null);
  }
}
