/*
 * Supplies Dagger with SearchScreen_InflationFactory instances. The constructor keeps a presenter
 * provider and a MapBoundsInteractor provider, and get builds a new factory on each call, passing
 * both providers through rather than their values.
 */
package com.syriren.makani.search;

import com.syriren.makani.map.interactors.MapBoundsInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchScreen_InflationFactory_Factory implements Factory<SearchScreen_InflationFactory> {
  // Left as a raw Provider, so the class suppresses rawtypes and unchecked warnings.
  public final Provider presenterProvider;

  public final Provider<MapBoundsInteractor> interactorProvider;

  public SearchScreen_InflationFactory_Factory(Provider presenterProvider, Provider<MapBoundsInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchScreen_InflationFactory get() {
    return new SearchScreen_InflationFactory(presenterProvider, interactorProvider);
  }
}
