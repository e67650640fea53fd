/*
 * Supplies DiscoveryScreen_InflationFactory instances to Dagger by passing on its two stored
 * providers unresolved.
 */
package com.syriren.makani.discovery;

import com.syriren.makani.map.interactors.MapBoundsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryScreen_InflationFactory_Factory implements Factory<DiscoveryScreen_InflationFactory> {
  // Kept as a raw Provider to match the raw field of the factory it builds; the rawtypes entry in
  // SuppressWarnings covers this use.
  public final Provider presenterProvider;

  public final Provider<MapBoundsInteractor> boundsInteractorProvider;

  public DiscoveryScreen_InflationFactory_Factory(Provider presenterProvider,
      Provider<MapBoundsInteractor> boundsInteractorProvider) {
    this.presenterProvider = presenterProvider;
    this.boundsInteractorProvider = boundsInteractorProvider;
  }

  @Override
  public DiscoveryScreen_InflationFactory get() {
    // Each call builds a new factory, and all such factories share these two provider objects.
    return new DiscoveryScreen_InflationFactory(presenterProvider, boundsInteractorProvider);
  }
}
