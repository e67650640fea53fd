/*
 * Implements ProfileFetchWorker.Factory. Each create builds a new ProfileFetchWorker from the
 * caller's context and parameters, plus a user repository and an authorization repository fetched
 * from the delegate's providers during that call.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileFetchWorker_Factory_Impl implements ProfileFetchWorker.Factory {
  public final ProfileFetchWorker_Factory delegateFactory;

  public ProfileFetchWorker_Factory_Impl(ProfileFetchWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    return new ProfileFetchWorker(context, parameters, delegateFactory.userRepositoryProvider.get(), delegateFactory.authorizationRepositoryProvider.get());
  }
}
