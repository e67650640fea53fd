/*
 * Supplies Dagger with SocialSignUpNameScreen_InflationFactory instances built from the two
 * providers this class stores at construction.
 */
package com.syriren.makani.signup;

import com.syriren.authorization.FacebookAuthorization;
import com.syriren.facebook.authorization.SocialSignUpPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialSignUpNameScreen_InflationFactory_Factory implements Factory<SocialSignUpNameScreen_InflationFactory> {
  public final Provider<SocialSignUpPresenter> presenterProvider;

  public final Provider<FacebookAuthorization> facebookAuthorizationProvider;

  public SocialSignUpNameScreen_InflationFactory_Factory(
      Provider<SocialSignUpPresenter> presenterProvider,
      Provider<FacebookAuthorization> facebookAuthorizationProvider) {
    this.presenterProvider = presenterProvider;
    this.facebookAuthorizationProvider = facebookAuthorizationProvider;
  }

  @Override
  public SocialSignUpNameScreen_InflationFactory get() {
    // Both providers are forwarded without calling get(), so building a factory here resolves no
    // dependency. Both constructors take the same two types in the same order, and swapping them
    // would be caught by the compiler because the types differ.
    return new SocialSignUpNameScreen_InflationFactory(presenterProvider, facebookAuthorizationProvider);
  }
}
