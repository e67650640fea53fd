/*
 * This suspending read loads every row from the POI view and turns each one into a Poi through the
 * companion's create mapper.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.store.util.create
import kotlinx.coroutines.CoroutineScope

internal class PoiStoreGetAllClosure2(
  private val store: PoiStore,
) : suspend (CoroutineScope) -> List<Poi> {

  override suspend fun invoke(p1: CoroutineScope): List<Poi> {
    return store.poiViewQueries.selectAll(Poi.Companion::create).executeAsList()
  }
}
