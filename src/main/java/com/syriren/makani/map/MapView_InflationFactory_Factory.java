/*
 * Gives Dagger a MapView_InflationFactory built from three stored providers for map events, the
 * activity lifecycle registry and a presenter; get forwards the providers unresolved, so creating
 * the inflation factory does not create any of those objects.
 */
package com.syriren.makani.map;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapView_InflationFactory_Factory implements Factory<MapView_InflationFactory> {
  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<ActivityLifecycleRegistry> activityLifecycleRegistryProvider;

  /**
   * Untyped Provider, unlike the two fields above.
   */
  public final Provider presenterProvider;

  public MapView_InflationFactory_Factory(Provider<MapEvents> mapEventsProvider, Provider<ActivityLifecycleRegistry> activityLifecycleRegistryProvider, Provider presenterProvider) {
    this.mapEventsProvider = mapEventsProvider;
    this.activityLifecycleRegistryProvider = activityLifecycleRegistryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MapView_InflationFactory get() {
    // Returns a new instance on each call.
    return new MapView_InflationFactory(mapEventsProvider, activityLifecycleRegistryProvider, presenterProvider);
  }
}
