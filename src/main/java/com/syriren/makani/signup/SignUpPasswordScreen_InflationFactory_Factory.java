package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpPasswordScreen_InflationFactory_Factory implements Factory<SignUpPasswordScreen_InflationFactory> {
  @Override
  public SignUpPasswordScreen_InflationFactory get() {
    return new SignUpPasswordScreen_InflationFactory(null);
  }
}
