/*
 * Supplies the places OfflineComponentDownloader, an OfflinePlacesDownloader given the offline
 * service, a WorkScheduler, the offline mode and POI stores, a Moshi instance and a Clock. The
 * factory holds only providers, so nothing is resolved until get runs.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.infrastructure.offline.OfflinePlacesDownloader
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.offline.OfflineModeStore
import com.syriren.makani.workscheduler.WorkScheduler
import com.squareup.moshi.Moshi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import org.threeten.bp.Clock

/**
 * Six providers are held, one per downloader constructor parameter, and none is read when the
 * factory is created.
 */
@DaggerGenerated
public class InfrastructureModule_ProvidePlacesDownloaderFactory(
  @JvmField public val offlineServiceProvider: Provider<OfflineService>,
  @JvmField public val workSchedulerProvider: Provider<WorkScheduler>,
  @JvmField public val offlineModeStoreProvider: Provider<OfflineModeStore>,
  @JvmField public val poiStoreProvider: Provider<PoiStore>,
  @JvmField public val moshiProvider: Provider<Moshi>,
  @JvmField public val clockProvider: Provider<Clock>,
) : Factory<OfflineComponentDownloader> {
  /**
   * All six providers are read in constructor-parameter order and a new OfflinePlacesDownloader is
   * returned on each call, though callers see only the general OfflineComponentDownloader type.
   */
  override fun `get`(): OfflineComponentDownloader =
      OfflinePlacesDownloader(offlineServiceProvider.get(), workSchedulerProvider.get(),
      offlineModeStoreProvider.get(), poiStoreProvider.get(), moshiProvider.get(),
      clockProvider.get())
}
