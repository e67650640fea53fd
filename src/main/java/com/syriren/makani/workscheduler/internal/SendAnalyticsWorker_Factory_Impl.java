/*
 * Turns a context and worker parameters into a new SendAnalyticsWorker. It adds the analytics
 * repository taken from the delegate factory's provider on every create call, so nothing is held
 * between workers.
 */
package com.syriren.makani.workscheduler.internal;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendAnalyticsWorker_Factory_Impl implements SendAnalyticsWorker.Factory {
  public final SendAnalyticsWorker_Factory delegateFactory;

  public SendAnalyticsWorker_Factory_Impl(SendAnalyticsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    return new SendAnalyticsWorker(context, parameters, delegateFactory.analyticsRepositoryProvider.get());
  }
}
