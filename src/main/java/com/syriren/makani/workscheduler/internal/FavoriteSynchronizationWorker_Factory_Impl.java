/*
 * Creates FavoriteSynchronizationWorker instances for the FavoriteSynchronizationWorker.Factory
 * interface. It takes the context and worker parameters from the caller and the favorites
 * repository from the delegate's provider.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FavoriteSynchronizationWorker_Factory_Impl implements FavoriteSynchronizationWorker.Factory {
  public final FavoriteSynchronizationWorker_Factory delegateFactory;

  public FavoriteSynchronizationWorker_Factory_Impl(FavoriteSynchronizationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // The provider is asked again on every create, so no repository is cached in this object.
    return new FavoriteSynchronizationWorker(context, parameters, delegateFactory.favoritesRepositoryProvider.get());
  }
}
