/*
 * Supplies OfflineModeStateWatcher instances for Dagger by combining a work scheduler and an
 * offline-mode repository taken from two stored providers.
 */
package com.syriren.makani.watchers;

import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OfflineModeStateWatcher_Factory implements Factory<OfflineModeStateWatcher> {
  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  public OfflineModeStateWatcher_Factory(Provider<WorkScheduler> workSchedulerProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider) {
    this.workSchedulerProvider = workSchedulerProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
  }

  @Override
  public OfflineModeStateWatcher get() {
    // Builds a new watcher on every call, fetching the work scheduler first and then the
    // repository, matching the constructor's parameter order.
    return new OfflineModeStateWatcher(workSchedulerProvider.get(), offlineModeRepositoryProvider.get());
  }
}
