/*
 * Dagger factory that creates a MapSourceRepositoryImpl from remote config and a Moshi instance.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.map.MapSourceRepository
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.squareup.moshi.Moshi

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

@DaggerGenerated
class InfrastructureModule_ProvideMapSourceRepositoryFactory(
  private val remoteConfigProvider: Provider<RemoteConfig>,
  private val moshiProvider: Provider<Moshi>
) : Factory<MapSourceRepository> {
  /**
   * Both providers are resolved on each call, so every get returns a new repository.
   */
  override fun `get`(): MapSourceRepository =
      MapSourceRepositoryImpl(remoteConfigProvider.get(), moshiProvider.get())
}
