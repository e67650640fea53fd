/*
 * Supplies the routing OfflineComponentDownloader. It receives a map of per-component stores and
 * hands only the Routing entry to OfflineRoutesDownloader, along with the offline service, the
 * offline mode store and a Clock.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.infrastructure.offline.OfflineRoutesDownloader
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.store.offline.OfflineComponentStore
import com.syriren.makani.store.offline.OfflineModeStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock

@DaggerGenerated
public class InfrastructureModule_ProvideRoutesDownloaderFactory(
  @JvmField public val offlineServiceProvider: Provider<OfflineService>,
  @JvmField public val offlineModeStoreProvider: Provider<OfflineModeStore>,
  @JvmField public val offlineStoresProvider: Provider<Map<OfflineComponent, OfflineComponentStore>>,
  @JvmField public val clockProvider: Provider<Clock>,
) : Factory<OfflineComponentDownloader> {
  /**
   * Every provider is resolved into a local, in declaration order, before the downloader is
   * constructed.
   */
  override fun `get`(): OfflineComponentDownloader {
    val offlineService = offlineServiceProvider.get()
    val offlineModeStore = offlineModeStoreProvider.get()
    // The whole map is fetched even though only one of its entries is used below.
    val offlineStores = offlineStoresProvider.get()
    val clock = clockProvider.get()
    // getValue throws NoSuchElementException when the map has no Routing key, so the bound map
    // must contain that entry or this call fails.
    return OfflineRoutesDownloader(offlineService, offlineModeStore,
        offlineStores.getValue(OfflineComponent.Routing), clock)
  }
}
