package com.syriren.makani.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger-generated factory that holds no providers; each get() call constructs a new
 * FavoriteButton_InflationFactory.
 */
@DaggerGenerated
public final class FavoriteButton_InflationFactory_Factory implements Factory<FavoriteButton_InflationFactory> {
  @Override
  public FavoriteButton_InflationFactory get() {
    return new FavoriteButton_InflationFactory(null);
  }
}
