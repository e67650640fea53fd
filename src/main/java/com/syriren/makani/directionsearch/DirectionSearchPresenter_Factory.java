/*
 * Builds DirectionSearchPresenter instances for Dagger by resolving four providers on every get()
 * call: the search repository, the POI repository, map events and a threeten Duration.
 */
package com.syriren.makani.directionsearch;

import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.poi.PoiRepository;
import com.syriren.makani.domain.search.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Duration;

@DaggerGenerated
public final class DirectionSearchPresenter_Factory implements Factory<DirectionSearchPresenter> {
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<MapEvents> mapEventsProvider;

  /**
   * Supplies the org.threeten.bp Duration handed to the presenter; the span it holds is set by
   * whatever binding backs this provider.
   */
  public final Provider<Duration> durationProvider;

  public DirectionSearchPresenter_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider, Provider<MapEvents> mapEventsProvider,
      Provider<Duration> durationProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.mapEventsProvider = mapEventsProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public DirectionSearchPresenter get() {
    // The providers are queried left to right in constructor order, and an exception from one
    // leaves the later ones uncalled.
    return new DirectionSearchPresenter(searchRepositoryProvider.get(), poiRepositoryProvider.get(), mapEventsProvider.get(), durationProvider.get());
  }
}
