/*
 * Builds DirectionsPresenter instances for Dagger from five stored providers: map repository, map
 * events, POI repository, favorites repository and invalid-direction reasons. Unlike the inflation
 * factories, it resolves every provider itself on each get() call and passes the results to the
 * presenter constructor.
 */
package com.syriren.makani.directions.presenter;

import com.syriren.makani.domain.directions.InvalidDirectionsReasons;
import com.syriren.makani.domain.favorite.FavoritesRepository;
import com.syriren.makani.domain.map.MapEvents;
import com.syriren.makani.domain.map.MapRepository;
import com.syriren.makani.domain.poi.PoiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DirectionsPresenter_Factory implements Factory<DirectionsPresenter> {
  public final Provider<MapRepository> mapRepositoryProvider;

  public final Provider<MapEvents> mapEventsProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<InvalidDirectionsReasons> invalidReasonsProvider;

  public DirectionsPresenter_Factory(Provider<MapRepository> mapRepositoryProvider,
      Provider<MapEvents> mapEventsProvider, Provider<PoiRepository> poiRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<InvalidDirectionsReasons> invalidReasonsProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.mapEventsProvider = mapEventsProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.invalidReasonsProvider = invalidReasonsProvider;
  }

  @Override
  public DirectionsPresenter get() {
    // Java evaluates the arguments left to right, so mapRepositoryProvider is queried first. If
    // any get() throws, the providers after it are not called and no presenter is built. A new
    // presenter is made on every call, while whether its dependencies are shared depends on their
    // own bindings.
    return new DirectionsPresenter(mapRepositoryProvider.get(), mapEventsProvider.get(), poiRepositoryProvider.get(), favoritesRepositoryProvider.get(), invalidReasonsProvider.get());
  }
}
