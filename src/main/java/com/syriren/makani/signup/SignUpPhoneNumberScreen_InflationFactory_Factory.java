package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpPhoneNumberScreen_InflationFactory_Factory implements Factory<SignUpPhoneNumberScreen_InflationFactory> {
  @Override
  public SignUpPhoneNumberScreen_InflationFactory get() {
    return new SignUpPhoneNumberScreen_InflationFactory(null);
  }
}
