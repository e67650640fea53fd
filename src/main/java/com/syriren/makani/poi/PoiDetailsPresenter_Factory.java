/*
 * Dagger-generated factory that builds a PoiDetailsPresenter from a POI repository and map events.
 */
package com.syriren.makani.poi;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.poi.PoiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PoiDetailsPresenter_Factory implements Factory<PoiDetailsPresenter> {
  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<MapEvents> mapEventsProvider;

  public PoiDetailsPresenter_Factory(Provider<PoiRepository> poiRepositoryProvider,
      Provider<MapEvents> mapEventsProvider) {
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.mapEventsProvider = mapEventsProvider;
  }

  @Override
  public PoiDetailsPresenter get() {
    // Both providers are resolved on each call, in argument order, and a new presenter is built
    // each time.
    return new PoiDetailsPresenter(poiRepositoryProvider.get(), mapEventsProvider.get());
  }
}
