/*
 * Dagger Factory that yields FeedbackScreen_InflationFactory objects, wiring the LocaleProvider
 * Provider and the FeedbackPresenter Provider it holds into each one.
 */
package com.syriren.makani.feedback;

import com.syriren.makani.common.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackScreen_InflationFactory_Factory implements Factory<FeedbackScreen_InflationFactory> {
  public final Provider<LocaleProvider> localeProvider;

  public final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackScreen_InflationFactory_Factory(Provider<LocaleProvider> localeProvider, Provider<FeedbackPresenter> presenterProvider) {
    this.localeProvider = localeProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedbackScreen_InflationFactory get() {
    // Neither Provider is resolved here. The argument order matches the inflation factory
    // constructor: locale first, presenter second.
    return new FeedbackScreen_InflationFactory(localeProvider, presenterProvider);
  }
}
