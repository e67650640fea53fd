package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpNameScreen_InflationFactory_Factory implements Factory<SignUpNameScreen_InflationFactory> {
  @Override
  public SignUpNameScreen_InflationFactory get() {
    return new SignUpNameScreen_InflationFactory(null);
  }
}
