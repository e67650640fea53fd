/*
 * Dagger factory that builds a SystemLocaleProvider from an Android Context, holding only a
 * Provider of that Context and asking it for a Context on each request.
 */
package com.syriren.makani.integration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SystemLocaleProvider_Factory implements Factory<SystemLocaleProvider> {
  public final Provider<Context> contextProvider;

  public SystemLocaleProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemLocaleProvider get() {
    // Each call asks the provider again and returns a new instance; nothing is cached in this
    // factory.
    return new SystemLocaleProvider(contextProvider.get());
  }
}
