/*
 * Supplies LocationComposeView_InflationFactory instances to Dagger from a typed
 * LocationDetailsPresenter provider, which the factory stores in its raw presenterProvider field.
 */
package com.syriren.makani.details;

import com.syriren.makani.customlocation.LocationDetailsPresenter;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationComposeView_InflationFactory_Factory implements Factory<LocationComposeView_InflationFactory> {
  public final Provider<LocationDetailsPresenter> presenterProvider;


  public LocationComposeView_InflationFactory_Factory(Provider<LocationDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocationComposeView_InflationFactory get() {
    // Each call builds a new factory that shares this provider, and the provider itself is not
    // queried here.
    return new LocationComposeView_InflationFactory(presenterProvider);
  }
}
