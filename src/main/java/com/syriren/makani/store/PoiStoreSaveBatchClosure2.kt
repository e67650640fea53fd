/*
 * Turns a batch of new POIs into store-ready cities, POI types and POI-with-tags pairs, then saves
 * them all inside one store transaction. All conversion happens before the transaction opens.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.store.util.toPoi
import com.syriren.makani.store.util.toStoreCity
import com.syriren.makani.store.util.toStorePoiType
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.Instant

internal class PoiStoreSaveBatchClosure2(
    private val newPois: Collection<NewPoi>,
    private val store: PoiStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinct() keeps each converted city once, so three POIs in two cities give two entries.
        val cities = newPois.map { it.city.toStoreCity() }.distinct()
        val poiTypes = newPois.map { it.type.toStorePoiType() }.distinct()
        // The clock is read once per POI, so timestamps within one batch can differ, and null tags
        // become empty through orEmpty().
        val poisAndTags = newPois.map { it.toPoi(Instant.now(store.clock)) to it.tags.orEmpty() }

        // The transaction body receives all three prepared lists together.
        store.transaction(body = PoiStoreSaveBatchClosure2x1(cities, store, poiTypes, poisAndTags))
    }
}
