/*
 * Dagger factory that builds an OfflineMapDownloader. From a multibound map of offline component
 * stores, it selects the store registered for the Map component.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.infrastructure.offline.OfflineMapDownloader
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.store.offline.OfflineComponentStore
import com.syriren.makani.store.offline.OfflineModeStore

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import javax.inject.Provider

import org.threeten.bp.Clock

@DaggerGenerated
class InfrastructureModule_ProvideMapDownloaderFactory(
  private val offlineServiceProvider: Provider<OfflineService>,
  private val offlineModeStoreProvider: Provider<OfflineModeStore>,
  private val offlineStoresProvider: Provider<Map<OfflineComponent, OfflineComponentStore>>,
  private val clockProvider: Provider<Clock>
) : Factory<OfflineComponentDownloader> {
  /**
   * getValue throws NoSuchElementException when the map has no Map entry, so resolving this
   * binding requires that key to be bound.
   */
  override fun `get`(): OfflineComponentDownloader =
      OfflineMapDownloader(offlineServiceProvider.get(), offlineModeStoreProvider.get(),
      offlineStoresProvider.get().getValue(OfflineComponent.Map), clockProvider.get())
}
