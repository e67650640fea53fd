/*
 * Dagger factory producing an AppConfigurationRepositoryImpl backed by the injected
 * AppConfigurationStore.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.configuration.AppConfigurationRepository
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.store.offline.AppConfigurationStore

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

@DaggerGenerated
class InfrastructureModule_ProvideAppConfigurationRepositoryFactory(
  private val appConfigurationStoreProvider: Provider<AppConfigurationStore>
) : Factory<AppConfigurationRepository> {
  /**
   * Builds a new repository on every call, resolving the store provider each time rather than
   * holding on to a store.
   */
  public override fun `get`(): AppConfigurationRepository =
      AppConfigurationRepositoryImpl(appConfigurationStoreProvider.get())
}
