/*
 * Dagger factory for LocationDetailsPresenter: each get resolves a MapEvents and a
 * FavoritesRepository from their providers, events first, and builds a new presenter from them, so
 * this factory caches nothing between calls.
 */
package com.syriren.makani.customlocation;

import com.syriren.makani.domain.favorite.FavoritesRepository;
import com.syriren.makani.domain.map.MapEvents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationDetailsPresenter_Factory implements Factory<LocationDetailsPresenter> {
  public final Provider<MapEvents> eventsProvider;

  public final Provider<FavoritesRepository> repositoryProvider;

  public LocationDetailsPresenter_Factory(Provider<MapEvents> eventsProvider,
      Provider<FavoritesRepository> repositoryProvider) {
    this.eventsProvider = eventsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocationDetailsPresenter get() {
    MapEvents events = eventsProvider.get();
    FavoritesRepository repository = repositoryProvider.get();
    return new LocationDetailsPresenter(events, repository);
  }
}
