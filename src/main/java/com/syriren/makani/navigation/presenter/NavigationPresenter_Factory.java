/*
 * Dagger-generated factory that builds a NavigationPresenter from four injected dependencies: map
 * events, the map repository, the POI repository and the favorites repository.
 */
package com.syriren.makani.navigation.presenter;

import com.syriren.makani.domain.favorite.FavoritesRepository;
import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.map.MapRepository;
import com.syriren.makani.domain.poi.PoiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationPresenter_Factory implements Factory<NavigationPresenter> {
  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<MapRepository> mapRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public NavigationPresenter_Factory(Provider<MapEvents> mapEventsProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.mapEventsProvider = mapEventsProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  @Override
  public NavigationPresenter get() {
    // Java evaluates the arguments from left to right, so the providers are resolved in the order
    // map events, map repository, POI repository, favorites repository. A new presenter is built
    // on each call, with whatever instances the providers return at that moment.
    return new NavigationPresenter(mapEventsProvider.get(), mapRepositoryProvider.get(), poiRepositoryProvider.get(), favoritesRepositoryProvider.get());
  }
}
