/*
 * Holds the two providers a DeleteOfflineWorker needs, an offline-places repository and a map, and
 * does not implement Factory itself. DeleteOfflineWorker_Factory_Impl reads these public fields
 * whenever it creates a worker with its context and parameters.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.makani.domain.offline.OfflinePlacesRepository;

import dagger.internal.DaggerGenerated;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class DeleteOfflineWorker_Factory {
  public final Provider<OfflinePlacesRepository> offlinePlacesRepositoryProvider;

  public final Provider<Map> mapProvider;

  public DeleteOfflineWorker_Factory(
      Provider<OfflinePlacesRepository> offlinePlacesRepositoryProvider,
      Provider<Map> mapProvider) {
    this.offlinePlacesRepositoryProvider = offlinePlacesRepositoryProvider;
    this.mapProvider = mapProvider;
  }
}
