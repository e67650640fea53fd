/*
 * Builds UpdateRequiredOverlay views during layout inflation. It passes along the inflation
 * context and attributes plus a dependency provider it receives through injection.
 */
package com.syriren.makani.appupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UpdateRequiredOverlay_InflationFactory implements ViewFactory {
  public final Provider dependencyProvider;

  @Inject
  public UpdateRequiredOverlay_InflationFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The provider is handed over without calling it, so the overlay decides when to resolve its
    // dependency. Each call yields a new view.
    return new UpdateRequiredOverlay(context, attrs, dependencyProvider);
  }
}
