/*
 * Builds GoogleMapView views during layout inflation, giving each one an activity lifecycle
 * registry taken from the injected provider.
 */
package com.syriren.makani.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GoogleMapView_InflationFactory implements ViewFactory {
  public final Provider<ActivityLifecycleRegistry> registryProvider;

  @Inject
  public GoogleMapView_InflationFactory(Provider<ActivityLifecycleRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // The registry is resolved right away on each create call, so the view receives an instance
    // rather than a provider.
    return new GoogleMapView(context, attrs, registryProvider.get());
  }
}
