/*
 * Dagger factory that builds a new AndroidWorkScheduler on each get. It passes in the
 * WorkerFactory obtained from the stored provider at that moment, not at factory construction.
 */
package com.syriren.makani.workscheduler;

import androidx.work.WorkerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AndroidWorkScheduler_Factory implements Factory<AndroidWorkScheduler> {
  private final Provider<WorkerFactory> workerFactoryProvider;

  public AndroidWorkScheduler_Factory(Provider<WorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public AndroidWorkScheduler get() {
    return new AndroidWorkScheduler(workerFactoryProvider.get());
  }
}
