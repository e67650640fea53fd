package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.store.util.create
import kotlinx.coroutines.CoroutineScope

internal class PoiStoreGetAllInClosure2(
  private val store: PoiStore,
  private val ids: Collection<PoiId>,
) : suspend (CoroutineScope) -> List<Poi> {

  override suspend fun invoke(p1: CoroutineScope): List<Poi> {
    // Indexed by id: if several rows share an id, the last wins. Repeated requested ids repeat in
    // the result.
    val pois = store.poiViewQueries.selectIn(ids, Poi.Companion::create).executeAsList()
      .associateBy(Poi::id)

    // Results follow the order of the requested ids; unknown ids are skipped.
    return ids.mapNotNull { pois[it] }
  }
}
