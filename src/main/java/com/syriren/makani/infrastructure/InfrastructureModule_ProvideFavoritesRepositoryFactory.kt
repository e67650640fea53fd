/*
 * Dagger factory that assembles a FavoritesRepositoryImpl from the favorites store and service,
 * the app configuration store and a threeten Clock.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.network.service.favorite.FavoritesService
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.offline.AppConfigurationStore

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import org.threeten.bp.Clock

@DaggerGenerated
class InfrastructureModule_ProvideFavoritesRepositoryFactory(
  private val favoritesStoreProvider: Provider<FavoritesStore>,
  private val favoritesServiceProvider: Provider<FavoritesService>,
  private val appConfigurationStoreProvider: Provider<AppConfigurationStore>,
  private val clockProvider: Provider<Clock>
) : Factory<FavoritesRepository> {
  /**
   * Every get call resolves all four providers in constructor order and returns a new repository
   * instance.
   */
  override fun `get`(): FavoritesRepository =
      FavoritesRepositoryImpl(favoritesStoreProvider.get(), favoritesServiceProvider.get(),
      appConfigurationStoreProvider.get(), clockProvider.get())
}
