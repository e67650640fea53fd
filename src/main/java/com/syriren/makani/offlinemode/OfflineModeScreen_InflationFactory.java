/*
 * Inflation-injection view factory that creates OfflineModeScreen views from a context and XML
 * attributes.
 */
package com.syriren.makani.offlinemode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class OfflineModeScreen_InflationFactory implements ViewFactory {
  /**
   * Raw Provider type; the screen's constructor receives it as is.
   */
  public final Provider presenterProvider;

  @Inject
  public OfflineModeScreen_InflationFactory(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The provider is passed unresolved, so the screen obtains its presenter itself.
    return new OfflineModeScreen(context, attrs, presenterProvider);
  }
}
