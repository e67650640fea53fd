/*
 * Implements DeleteOfflineWorker.Factory by joining the Context and WorkerParameters passed to
 * create with dependencies drawn from the wrapped DeleteOfflineWorker_Factory.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DeleteOfflineWorker_Factory_Impl implements DeleteOfflineWorker.Factory {
  public final DeleteOfflineWorker_Factory delegateFactory;

  public DeleteOfflineWorker_Factory_Impl(DeleteOfflineWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // Providers are read on each create, so every worker gets their current values. The repository
    // precedes the map in the argument list.
    return new DeleteOfflineWorker(context, parameters, delegateFactory.offlinePlacesRepositoryProvider.get(), delegateFactory.mapProvider.get());
  }
}
