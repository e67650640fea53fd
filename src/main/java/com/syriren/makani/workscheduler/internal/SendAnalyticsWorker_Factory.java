/*
 * Stores the analytics-repository provider that SendAnalyticsWorker_Factory_Impl reads for each
 * SendAnalyticsWorker it creates. No instance is built here.
 */
package com.syriren.makani.workscheduler.internal;

import com.syriren.makani.domain.AnalyticsRepository;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SendAnalyticsWorker_Factory {
  public final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public SendAnalyticsWorker_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }
}
