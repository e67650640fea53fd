/*
 * Creates a FavoriteSynchronizationWatcher on demand for Dagger. It holds three providers: the
 * favorites repository, the authorization repository and the work scheduler. get pulls one value
 * from each provider in that order and returns a fresh watcher on every call, with nothing cached
 * here.
 */
package com.syriren.makani.watchers;

import com.syriren.authorization.AuthorizationRepository;
import com.syriren.makani.domain.favorite.FavoritesRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteSynchronizationWatcher_Factory implements Factory<FavoriteSynchronizationWatcher> {
  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public FavoriteSynchronizationWatcher_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<WorkScheduler> workSchedulerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public FavoriteSynchronizationWatcher get() {
    // Providers are queried only here, so a failing provider surfaces when a watcher is requested,
    // not when this factory is built.
    return new FavoriteSynchronizationWatcher(favoritesRepositoryProvider.get(), authorizationRepositoryProvider.get(), workSchedulerProvider.get());
  }
}
