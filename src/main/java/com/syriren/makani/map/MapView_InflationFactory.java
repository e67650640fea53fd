/*
 * Creates MapView views during inflation, combining the inflation Context and AttributeSet with
 * map events, the activity lifecycle registry and a presenter provider.
 */
package com.syriren.makani.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cash.inject.inflation.ViewFactory;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MapView_InflationFactory implements ViewFactory {
  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<ActivityLifecycleRegistry> activityLifecycleRegistryProvider;

  public final Provider presenterProvider;

  @Inject
  public MapView_InflationFactory(
      Provider<MapEvents> mapEventsProvider,
      Provider<ActivityLifecycleRegistry> activityLifecycleRegistryProvider,
      Provider presenterProvider) {
    this.mapEventsProvider = mapEventsProvider;
    this.activityLifecycleRegistryProvider = activityLifecycleRegistryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public View create(Context context, AttributeSet attrs) {
    // Map events and the lifecycle registry are resolved here, once for each created view. The raw
    // presenter provider is passed on, so the view can obtain its presenter itself.
    return new MapView(
        context,
        attrs,
        mapEventsProvider.get(),
        activityLifecycleRegistryProvider.get(),
        presenterProvider);
  }
}
