/*
 * Dagger-generated factory that builds a FavoritesPresenter from an injected FavoritesRepository.
 */
package com.syriren.makani.poi;

import com.syriren.makani.domain.favorite.FavoritesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public FavoritesPresenter_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Each call builds a new presenter with the repository the provider returns at that moment.
    return new FavoritesPresenter(favoritesRepositoryProvider.get());
  }
}
