/*
 * Implements SynchronizeOfflineWorker.Factory by passing the given context and parameters, then
 * the four values from the delegate's providers, to a new SynchronizeOfflineWorker.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SynchronizeOfflineWorker_Factory_Impl implements SynchronizeOfflineWorker.Factory {
  public final SynchronizeOfflineWorker_Factory delegateFactory;

  public SynchronizeOfflineWorker_Factory_Impl(SynchronizeOfflineWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // Argument order is mode repository, worker map, places repository, other map. Because the two
    // maps share a type, this order alone decides which map fills which parameter.
    return new SynchronizeOfflineWorker(context, parameters, delegateFactory.offlineModeRepositoryProvider.get(), delegateFactory.workerMapProvider.get(), delegateFactory.offlinePlacesRepositoryProvider.get(), delegateFactory.otherMapProvider.get());
  }
}
