/*
 * Builds LocationComposeView views during inflation and passes the one injected presenter provider
 * to each view unresolved, so the view fetches the presenter itself.
 */
package com.syriren.makani.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LocationComposeView_InflationFactory implements ViewFactory {
  public final Provider presenterProvider;

  @Inject public LocationComposeView_InflationFactory(
      Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // Every view built here receives the same provider object.
    return new LocationComposeView(context, attrs, presenterProvider);
  }
}
