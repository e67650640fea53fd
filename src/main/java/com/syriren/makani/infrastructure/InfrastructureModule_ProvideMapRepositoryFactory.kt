/*
 * Dagger factory that builds a MapRepositoryImpl from a Mapbox client, locale provider, IO
 * dispatcher, offline router, Moshi and navigation service.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.domain.map.MapRepository
import com.syriren.makani.map.router.OfflineRouter
import com.syriren.makani.network.service.mapbox.MapboxClient
import com.syriren.makani.network.service.navigation.NavigationService
import com.squareup.moshi.Moshi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher

@DaggerGenerated
class InfrastructureModule_ProvideMapRepositoryFactory(
  private val mapboxClientProvider: Provider<MapboxClient>,
  private val localeProviderSource: Provider<LocaleProvider>,
  private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
  private val offlineRouterProvider: Provider<OfflineRouter>,
  private val moshiProvider: Provider<Moshi>,
  private val navigationServiceProvider: Provider<NavigationService>
) : Factory<MapRepository> {
  /**
   * Each provider is resolved once per call into a local variable, in field order, before the
   * repository is constructed.
   */
  override fun `get`(): MapRepository {
    val mapboxClient = mapboxClientProvider.get()
    val localeProvider = localeProviderSource.get()
    val ioDispatcher = ioDispatcherProvider.get()
    val offlineRouter = offlineRouterProvider.get()
    val moshi = moshiProvider.get()
    val navigationService = navigationServiceProvider.get()
    // The argument order differs from the field order: navigationService is passed before moshi,
    // which matches the constructor rather than the providers.
    return MapRepositoryImpl(mapboxClient, localeProvider, ioDispatcher, offlineRouter,
        navigationService, moshi)
  }
}
