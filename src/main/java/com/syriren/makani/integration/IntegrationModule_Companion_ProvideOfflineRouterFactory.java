/*
 * Dagger Factory that assembles an OfflineRouter by resolving Context, OfflineModeRepository and
 * Moshi from their Providers and delegating to provideOfflineRouter. Construction waits until
 * get(), so these dependencies are looked up only when a router is needed.
 */
package com.syriren.makani.integration;

import android.content.Context;
import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.map.router.OfflineRouter;
import com.squareup.moshi.Moshi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class IntegrationModule_Companion_ProvideOfflineRouterFactory implements Factory<OfflineRouter> {
  private final Provider<Context> contextProvider;

  private final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public IntegrationModule_Companion_ProvideOfflineRouterFactory(Provider<Context> contextProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public OfflineRouter get() {
    // Each call yields a separate OfflineRouter instance.
    return IntegrationModule.Companion.provideOfflineRouter(contextProvider.get(), offlineModeRepositoryProvider.get(), moshiProvider.get());
  }
}
