/*
 * Supplies SearchRepository instances that draw on the POI store, the places network service, the
 * search history store and the category store.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class InfrastructureModule_ProvideSearchRepositoryFactory(
  @JvmField public val poiStoreProvider: Provider<PoiStore>,
  @JvmField public val placesServiceProvider: Provider<PlacesService>,
  @JvmField public val searchHistoryStoreProvider: Provider<SearchHistoryStore>,
  @JvmField public val categoryStoreProvider: Provider<CategoryStore>,
) : Factory<SearchRepository> {
  /**
   * SearchRepositoryImpl resolves from this package without an import; each call fetches the four
   * dependencies in constructor order and builds a new instance.
   */
  override fun `get`(): SearchRepository = SearchRepositoryImpl(poiStoreProvider.get(),
      placesServiceProvider.get(), searchHistoryStoreProvider.get(), categoryStoreProvider.get())
}
