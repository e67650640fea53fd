/*
 * Dagger Factory that supplies FavoritesScreen_InflationFactory instances and builds a new one on
 * every get call.
 */
package com.syriren.makani.favorites;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesScreen_InflationFactory_Factory implements Factory<FavoritesScreen_InflationFactory> {
  @Override
  public FavoritesScreen_InflationFactory get() {
    return new FavoritesScreen_InflationFactory(null, null);
  }
}
