/*
 * Keeps two providers and passes them to a new ProfileMenuView_InflationFactory on each get()
 * call, letting Dagger build that factory on demand.
 */
package com.syriren.makani.profile;

import com.syriren.makani.common.DebounceDuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;
import org.threeten.bp.Duration;

@DaggerGenerated
public final class ProfileMenuView_InflationFactory_Factory implements Factory<ProfileMenuView_InflationFactory> {
  public final Provider presenterProvider;

  public final Provider<Duration> debounceDurationProvider;

  public ProfileMenuView_InflationFactory_Factory(Provider presenterProvider, @DebounceDuration Provider<Duration> debounceDurationProvider) {
    this.presenterProvider = presenterProvider;
    this.debounceDurationProvider = debounceDurationProvider;
  }

  @Override
  public ProfileMenuView_InflationFactory get() {
    // Each call returns a fresh instance, and no presenter or Duration is fetched here because the
    // providers themselves are passed on.
    return new ProfileMenuView_InflationFactory(presenterProvider, debounceDurationProvider);
  }
}
