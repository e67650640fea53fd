package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpScreen_InflationFactory_Factory implements Factory<SignUpScreen_InflationFactory> {
  @Override
  public SignUpScreen_InflationFactory get() {
    return new SignUpScreen_InflationFactory(null);
  }
}
