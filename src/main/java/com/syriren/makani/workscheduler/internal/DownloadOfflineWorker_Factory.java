/*
 * Stores the providers a DownloadOfflineWorker needs, a map first and then an offline-mode
 * repository. It has no get method; DownloadOfflineWorker_Factory_Impl reads these public fields
 * when creating each worker.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.makani.domain.offline.OfflineModeRepository;

import dagger.internal.DaggerGenerated;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadOfflineWorker_Factory {
  public final Provider<Map> mapProvider;

  public final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  public DownloadOfflineWorker_Factory(
      Provider<Map> mapProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider) {
    this.mapProvider = mapProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
  }
}
