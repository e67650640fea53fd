/*
 * Dagger-generated factory that builds an OfflineModePresenter from an offline-mode repository, a
 * work scheduler and a Clock.
 */
package com.syriren.makani.offlinemode;

import com.syriren.makani.domain.offline.OfflineModeRepository;
import com.syriren.makani.workscheduler.WorkScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Clock;

@DaggerGenerated
public final class OfflineModePresenter_Factory implements Factory<OfflineModePresenter> {
  public final Provider<OfflineModeRepository> repositoryProvider;

  public final Provider<WorkScheduler> schedulerProvider;

  /**
   * The Clock comes through injection, so the presenter reads time from whatever clock is bound.
   */
  public final Provider<Clock> clockProvider;

  public OfflineModePresenter_Factory(Provider<OfflineModeRepository> repositoryProvider,
      Provider<WorkScheduler> schedulerProvider, Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OfflineModePresenter get() {
    // A new presenter is built on each call, with each provider resolved in argument order.
    return new OfflineModePresenter(repositoryProvider.get(), schedulerProvider.get(), clockProvider.get());
  }
}
