/*
 * Supplies GoogleMapView_InflationFactory instances to Dagger and passes the registry provider on
 * untouched.
 */
package com.syriren.makani.profile;

import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleMapView_InflationFactory_Factory implements Factory<GoogleMapView_InflationFactory> {
  public final Provider<ActivityLifecycleRegistry> registryProvider;

  public GoogleMapView_InflationFactory_Factory(Provider<ActivityLifecycleRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  // Each call makes a fresh factory. The registry itself is fetched only later, when that factory
  // creates a view.
  @Override
  public GoogleMapView_InflationFactory get() {
    return new GoogleMapView_InflationFactory(registryProvider);
  }
}
