/*
 * Supplies PoiRepository instances built from the POI store and the places network service.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.store.PoiStore
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
public class InfrastructureModule_ProvidePoiRepositoryFactory(
  @JvmField public val poiStoreProvider: Provider<PoiStore>,
  @JvmField public val placesServiceProvider: Provider<PlacesService>,
) : Factory<PoiRepository> {
  /**
   * PoiRepositoryImpl is used without an import, so it resolves from this package; each call
   * builds a new one.
   */
  override fun `get`(): PoiRepository = PoiRepositoryImpl(poiStoreProvider.get(),
      placesServiceProvider.get())
}
