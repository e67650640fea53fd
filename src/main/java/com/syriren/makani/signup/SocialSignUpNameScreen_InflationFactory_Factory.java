package com.syriren.makani.signup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialSignUpNameScreen_InflationFactory_Factory implements Factory<SocialSignUpNameScreen_InflationFactory> {
  @Override
  public SocialSignUpNameScreen_InflationFactory get() {
    return new SocialSignUpNameScreen_InflationFactory(null, null);
  }
}
