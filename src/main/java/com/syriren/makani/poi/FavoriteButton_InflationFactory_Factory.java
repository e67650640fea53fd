/*
 * Dagger factory producing FavoriteButton_InflationFactory instances, each given the stored
 * FavoritesPresenter provider rather than a presenter obtained at construction time.
 */
package com.syriren.makani.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteButton_InflationFactory_Factory implements Factory<FavoriteButton_InflationFactory> {
  public final Provider<FavoritesPresenter> presenterProvider;

  public FavoriteButton_InflationFactory_Factory(Provider<FavoritesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FavoriteButton_InflationFactory get() {
    return new FavoriteButton_InflationFactory(presenterProvider);
  }
}
