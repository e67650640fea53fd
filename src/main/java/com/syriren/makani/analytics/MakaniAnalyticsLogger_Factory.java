/*
 * Dagger factory that builds a MakaniAnalyticsLogger whenever get() is called, giving it lazy
 * access to the analytics repository instead of the repository itself.
 */
package com.syriren.makani.analytics;

import com.syriren.makani.domain.AnalyticsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MakaniAnalyticsLogger_Factory implements Factory<MakaniAnalyticsLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public MakaniAnalyticsLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public MakaniAnalyticsLogger get() {
    // DoubleCheck.lazy defers creating the repository until the logger first asks for it, then
    // caches that instance. Each get() makes a new logger with its own Lazy.
    return new MakaniAnalyticsLogger(DoubleCheck.lazy(analyticsRepositoryProvider));
  }
}
