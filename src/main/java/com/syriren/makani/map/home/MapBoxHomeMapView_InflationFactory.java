/*
 * Builds MapBoxHomeMapView instances during layout inflation, forwarding the context and attribute
 * set it is given along with its injected dependencies.
 */
package com.syriren.makani.map.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MapBoxHomeMapView_InflationFactory implements ViewFactory {
  public final Provider<ActivityLifecycleRegistry> lifecycleRegistryProvider;

  public final Provider mapProvider;

  @Inject
  public MapBoxHomeMapView_InflationFactory(
      Provider<ActivityLifecycleRegistry> lifecycleRegistryProvider,
      Provider mapProvider) {
    this.lifecycleRegistryProvider = lifecycleRegistryProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public View create(Context context, AttributeSet attributeSet) {
    // The lifecycle registry is resolved on each create call, but mapProvider is passed as the
    // provider itself, so no presenter is obtained here.
    return new MapBoxHomeMapView(context, attributeSet, lifecycleRegistryProvider.get(), mapProvider
        );
  }
}
