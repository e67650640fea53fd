/*
 * Supplies UserRepository instances from the profile network service, the profile store and a
 * PoiRepository.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.network.service.profile.ProfileService
import com.syriren.makani.store.ProfileStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class InfrastructureModule_ProvideUserRepositoryFactory(
  @JvmField public val profileServiceProvider: Provider<ProfileService>,
  @JvmField public val profileStoreProvider: Provider<ProfileStore>,
  @JvmField public val poiRepositoryProvider: Provider<PoiRepository>,
) : Factory<UserRepository> {
  /**
   * The PoiRepository is requested from its provider at call time, after the profile service and
   * store, and all three go to a new UserRepositoryImpl, which resolves from this package without
   * an import.
   */
  override fun `get`(): UserRepository = UserRepositoryImpl(profileServiceProvider.get(),
      profileStoreProvider.get(), poiRepositoryProvider.get())
}
