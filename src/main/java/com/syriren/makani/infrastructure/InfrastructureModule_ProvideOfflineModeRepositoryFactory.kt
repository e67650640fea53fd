/*
 * Supplies OfflineModeRepository instances built from an OfflineModeStore and a threetenbp Clock,
 * both resolved from providers.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.store.offline.OfflineModeStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock

@DaggerGenerated
public class InfrastructureModule_ProvideOfflineModeRepositoryFactory(
  @JvmField public val offlineModeStoreProvider: Provider<OfflineModeStore>,
  @JvmField public val clockProvider: Provider<Clock>,
) : Factory<OfflineModeRepository> {
  /**
   * Each call returns a new OfflineModeRepositoryImpl; the store and then the clock are fetched at
   * call time, in constructor-parameter order.
   */
  override fun `get`(): OfflineModeRepository =
      OfflineModeRepositoryImpl(offlineModeStoreProvider.get(), clockProvider.get())
}
