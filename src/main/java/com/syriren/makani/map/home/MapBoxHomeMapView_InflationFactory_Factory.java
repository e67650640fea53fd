/*
 * Dagger factory for the inflation factory. Each get returns a new
 * MapBoxHomeMapView_InflationFactory that shares this factory's two providers rather than values
 * taken from them.
 */
package com.syriren.makani.map.home;

import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapBoxHomeMapView_InflationFactory_Factory implements Factory<MapBoxHomeMapView_InflationFactory> {
  public final Provider<ActivityLifecycleRegistry> lifecycleRegistryProvider;

  public final Provider<HomeMapPresenter> mapProvider;

  public MapBoxHomeMapView_InflationFactory_Factory(
      Provider<ActivityLifecycleRegistry> lifecycleRegistryProvider,
      Provider<HomeMapPresenter> mapProvider) {
    this.lifecycleRegistryProvider = lifecycleRegistryProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public MapBoxHomeMapView_InflationFactory get() {
    // Both providers are passed unresolved, so nothing is fetched from the lifecycle registry or
    // presenter providers until the inflation factory or its views use them.
    return new MapBoxHomeMapView_InflationFactory(lifecycleRegistryProvider, mapProvider);
  }
}
