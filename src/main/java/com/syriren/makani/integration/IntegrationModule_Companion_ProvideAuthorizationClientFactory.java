/*
 * Dagger Factory for AuthorizationClient that holds one Provider per parameter of
 * provideAuthorizationClient. On each get() it pulls values from them and delegates to that
 * companion method. The factory itself caches nothing, so every get() builds a new client.
 */
package com.syriren.makani.integration;

import android.content.SharedPreferences;
import com.syriren.authorization.AuthorizationClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideAuthorizationClientFactory implements Factory<AuthorizationClient> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HttpUrl> urlProvider;

  public IntegrationModule_Companion_ProvideAuthorizationClientFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider,
      Provider<HttpUrl> urlProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public AuthorizationClient get() {
    // Dependencies are resolved here rather than in the constructor, so they are looked up only
    // when a client is requested.
    return IntegrationModule.Companion.provideAuthorizationClient(sharedPreferencesProvider.get(), retrofitProvider.get(), urlProvider.get());
  }
}
