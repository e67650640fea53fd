/*
 * Dagger Factory for the unscoped Interceptors variant. It holds Providers for the unqualified
 * Interceptor and NetworkInterceptor sets and passes both to provideMakaniInterceptors whenever
 * get() is called.
 */
package com.syriren.makani.integration;

import com.syriren.makani.network.service.Interceptors;
import com.syriren.makani.network.service.NetworkInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.Interceptor;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideMakaniInterceptorsFactory implements Factory<Interceptors> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Set<NetworkInterceptor>> networkInterceptorsProvider;

  public IntegrationModule_Companion_ProvideMakaniInterceptorsFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Set<NetworkInterceptor>> networkInterceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public Interceptors get() {
    // Each call produces a new Interceptors instance, since neither this factory nor the module
    // method keeps one.
    return IntegrationModule.Companion.provideMakaniInterceptors(interceptorsProvider.get(), networkInterceptorsProvider.get());
  }
}
