/*
 * Builds ProfileMenuView views during layout inflation. The presenter provider is forwarded, and
 * the Duration bound under the DebounceDuration qualifier is resolved for each view.
 */
package com.syriren.makani.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.common.DebounceDuration;

import javax.inject.Inject;
import javax.inject.Provider;

import org.threeten.bp.Duration;

public final class ProfileMenuView_InflationFactory implements ViewFactory {
  public final Provider presenterProvider;

  public final Provider<Duration> debounceDurationProvider;

  @Inject
  public ProfileMenuView_InflationFactory(Provider presenterProvider,
      @DebounceDuration Provider<Duration> debounceDurationProvider) {
    this.presenterProvider = presenterProvider;
    this.debounceDurationProvider = debounceDurationProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The duration is read on each create call, so every view gets the value the provider yields
    // at inflation time.
    return new ProfileMenuView(context, attrs, presenterProvider, debounceDurationProvider.get());
  }
}
