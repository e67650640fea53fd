/*
 * Dagger Factory that builds an AndroidSystemInfoProvider from a UserRepository obtained through
 * the stored Provider.
 */
package com.syriren.makani.integration;

import com.syriren.makani.domain.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidSystemInfoProvider_Factory implements Factory<AndroidSystemInfoProvider> {
  public final Provider<UserRepository> userRepositoryProvider;

  public AndroidSystemInfoProvider_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AndroidSystemInfoProvider get() {
    // Every get constructs a new AndroidSystemInfoProvider around the UserRepository that the
    // Provider returns at that moment.
    return new AndroidSystemInfoProvider(userRepositoryProvider.get());
  }
}
