/*
 * Dagger factory that wires HomeRepositoryImpl with the places and profile services and with the
 * profile store it clears after a successful removal.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.home.HomeRepository
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.network.service.profile.ProfileService
import com.syriren.makani.store.ProfileStore

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

@DaggerGenerated
class InfrastructureModule_ProvideHomeRepositoryFactory(
  private val placesServiceProvider: Provider<PlacesService>,
  private val profileServiceProvider: Provider<ProfileService>,
  private val profileStoreProvider: Provider<ProfileStore>
) : Factory<HomeRepository> {
  /**
   * Resolves each provider once per call, in constructor order, and returns a fresh repository.
   */
  override fun `get`(): HomeRepository =
      HomeRepositoryImpl(placesServiceProvider.get(), profileServiceProvider.get(),
      profileStoreProvider.get())
}
