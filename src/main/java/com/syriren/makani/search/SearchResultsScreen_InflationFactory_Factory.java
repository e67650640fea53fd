/*
 * Supplies Dagger with SearchResultsScreen_InflationFactory instances built from two stored
 * providers, one for the presenter and one for SearchInteractor. get makes a new factory on each
 * call and forwards both providers unresolved, so neither dependency is created at that point.
 */
package com.syriren.makani.search;

import com.syriren.makani.map.interactors.SearchInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsScreen_InflationFactory_Factory implements Factory<SearchResultsScreen_InflationFactory> {
  public final Provider presenterProvider;

  public final Provider<SearchInteractor> interactorProvider;

  public SearchResultsScreen_InflationFactory_Factory(Provider presenterProvider, Provider<SearchInteractor> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchResultsScreen_InflationFactory get() {
    return new SearchResultsScreen_InflationFactory(presenterProvider, interactorProvider);
  }
}
