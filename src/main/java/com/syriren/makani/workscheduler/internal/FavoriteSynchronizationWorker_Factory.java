/*
 * Keeps the single favorites-repository provider that FavoriteSynchronizationWorker_Factory_Impl
 * reads when it builds a worker. This class creates nothing on its own.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.makani.domain.favorite.FavoritesRepository;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteSynchronizationWorker_Factory {
  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public FavoriteSynchronizationWorker_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }
}
