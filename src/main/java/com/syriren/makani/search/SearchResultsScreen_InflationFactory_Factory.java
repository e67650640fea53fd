/*
 * Dagger Factory whose get returns a new SearchResultsScreen_InflationFactory on every call,
 * passing null for both the presenter and interactor providers.
 */
package com.syriren.makani.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsScreen_InflationFactory_Factory implements Factory<SearchResultsScreen_InflationFactory> {
  @Override
  public SearchResultsScreen_InflationFactory get() {
    return new SearchResultsScreen_InflationFactory(null, null);
  }
}
