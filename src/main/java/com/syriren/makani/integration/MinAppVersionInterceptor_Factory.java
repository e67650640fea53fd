/*
 * Builds MinAppVersionInterceptor instances from an AppConfigurationStore and a
 * CoroutineDispatcher, both obtained through stored Providers that are resolved only when get is
 * called.
 */
package com.syriren.makani.integration;

import com.syriren.makani.store.offline.AppConfigurationStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MinAppVersionInterceptor_Factory implements Factory<MinAppVersionInterceptor> {
  public final Provider<AppConfigurationStore> appConfigurationStoreProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MinAppVersionInterceptor_Factory(
      Provider<AppConfigurationStore> appConfigurationStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.appConfigurationStoreProvider = appConfigurationStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MinAppVersionInterceptor get() {
    // Resolves the store first and the dispatcher second, then passes both by position. Each call
    // builds a new interceptor from whatever the Providers return at that moment.
    return new MinAppVersionInterceptor(appConfigurationStoreProvider.get(), dispatcherProvider.get());
  }
}
