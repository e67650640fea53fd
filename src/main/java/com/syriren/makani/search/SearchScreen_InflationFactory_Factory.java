/*
 * Dagger Factory whose get returns a new SearchScreen_InflationFactory on every call, passing null
 * for both the presenter and interactor providers.
 */
package com.syriren.makani.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchScreen_InflationFactory_Factory implements Factory<SearchScreen_InflationFactory> {
  @Override
  public SearchScreen_InflationFactory get() {
    return new SearchScreen_InflationFactory(null, null);
  }
}
