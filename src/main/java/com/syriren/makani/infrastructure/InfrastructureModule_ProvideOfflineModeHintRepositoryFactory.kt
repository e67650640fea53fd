/*
 * Supplies OfflineModeHintRepository instances backed by an injected OfflineModeHintStore.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.infrastructure.offline.OfflineModeHintRepositoryImpl
import com.syriren.makani.store.offline.OfflineModeHintStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class InfrastructureModule_ProvideOfflineModeHintRepositoryFactory(
  @JvmField public val offlineModeHintStoreProvider: Provider<OfflineModeHintStore>,
) : Factory<OfflineModeHintRepository> {
  /**
   * Each call builds a new OfflineModeHintRepositoryImpl and fetches the store only then, so
   * whether calls share one store depends on how the store provider is bound.
   */
  override fun `get`(): OfflineModeHintRepository =
      OfflineModeHintRepositoryImpl(offlineModeHintStoreProvider.get())
}
