/*
 * Supplies OfflinePlacesRepository instances wired to the offline network service and to the POI,
 * category and offline mode stores, all pulled from their providers only when get runs.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflinePlacesRepository
import com.syriren.makani.infrastructure.offline.OfflinePlacesRepositoryImpl
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.offline.OfflineModeStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class InfrastructureModule_ProvideOfflinePlacesRepositoryFactory(
  @JvmField public val offlineServiceProvider: Provider<OfflineService>,
  @JvmField public val poiStoreProvider: Provider<PoiStore>,
  @JvmField public val categoryStoreProvider: Provider<CategoryStore>,
  @JvmField public val offlineModeStoreProvider: Provider<OfflineModeStore>,
) : Factory<OfflinePlacesRepository> {
  /**
   * Each call builds a new OfflinePlacesRepositoryImpl, fetching the four dependencies left to
   * right in constructor-parameter order.
   */
  override fun `get`(): OfflinePlacesRepository =
      OfflinePlacesRepositoryImpl(offlineServiceProvider.get(), poiStoreProvider.get(),
      categoryStoreProvider.get(), offlineModeStoreProvider.get())
}
