/*
 * Holds the four providers a SynchronizeOfflineWorker needs: an offline-mode repository, an
 * offline-places repository and two separate unparameterized Map providers.
 * SynchronizeOfflineWorker_Factory_Impl reads these fields when it builds a worker.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.domain.offline.OfflinePlacesRepository;

import dagger.internal.DaggerGenerated;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class SynchronizeOfflineWorker_Factory {
  public final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  /**
   * Both map providers share the type Map, so only their position in the worker's constructor call
   * tells them apart, and swapping them would still compile.
   */
  public final Provider<Map> workerMapProvider;

  public final Provider<OfflinePlacesRepository> offlinePlacesRepositoryProvider;

  public final Provider<Map> otherMapProvider;

  public SynchronizeOfflineWorker_Factory(
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<Map> workerMapProvider,
      Provider<OfflinePlacesRepository> offlinePlacesRepositoryProvider,
      Provider<Map> otherMapProvider) {
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
    this.workerMapProvider = workerMapProvider;
    this.offlinePlacesRepositoryProvider = offlinePlacesRepositoryProvider;
    this.otherMapProvider = otherMapProvider;
  }
}
