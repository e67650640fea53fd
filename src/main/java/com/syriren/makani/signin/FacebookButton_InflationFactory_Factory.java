/*
 * Supplies Dagger with FacebookButton_InflationFactory objects, passing its two stored providers
 * unresolved into a fresh instance on every get() call.
 */
package com.syriren.makani.signin;

import com.syriren.authorization.FacebookAuthorization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookButton_InflationFactory_Factory implements Factory<FacebookButton_InflationFactory> {
  public final Provider<FacebookAuthorization> facebookAuthorizationProvider;

  // Raw type, so its element type goes unchecked; the warning suppression above covers it.
  public final Provider dependencyProvider;

  public FacebookButton_InflationFactory_Factory(Provider<FacebookAuthorization> facebookAuthorizationProvider, Provider dependencyProvider) {
    this.facebookAuthorizationProvider = facebookAuthorizationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public FacebookButton_InflationFactory get() {
    // The providers pass through unresolved, so nothing is fetched from them here.
    return new FacebookButton_InflationFactory(facebookAuthorizationProvider, dependencyProvider);
  }
}
