/*
 * Bridges DownloadOfflineWorker.Factory to the stored providers. create takes the context and
 * worker parameters given by its caller and adds the map and the offline-mode repository from the
 * delegate factory.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadOfflineWorker_Factory_Impl implements DownloadOfflineWorker.Factory {
  public final DownloadOfflineWorker_Factory delegateFactory;

  public DownloadOfflineWorker_Factory_Impl(DownloadOfflineWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // A new worker is returned per call, with both providers queried again each time.
    return new DownloadOfflineWorker(context, parameters, delegateFactory.mapProvider.get(), delegateFactory.offlineModeRepositoryProvider.get());
  }
}
