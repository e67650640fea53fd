/*
 * Dagger Factory that creates the OkHttpClient via provideOkHttpClient, taking the Interceptors
 * value and the application Context from its Providers at get() time.
 */
package com.syriren.makani.integration;

import android.content.Context;
import com.syriren.makani.network.service.Interceptors;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptors> interceptorsProvider;

  private final Provider<Context> contextProvider;

  public IntegrationModule_Companion_ProvideOkHttpClientFactory(
      Provider<Interceptors> interceptorsProvider, Provider<Context> contextProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The factory does not cache, so each direct get() builds a client with its own Cache object
    // over the same cache directory.
    return IntegrationModule.Companion.provideOkHttpClient(interceptorsProvider.get(), contextProvider.get());
  }
}
