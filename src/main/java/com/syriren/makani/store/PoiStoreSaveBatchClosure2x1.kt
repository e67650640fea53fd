/*
 * Writes a prepared batch inside one store transaction: all cities first, then all POI types, then
 * each POI followed by its tags.
 */
package com.syriren.makani.store

import com.syriren.makani.store.util.upsertCity
import com.syriren.makani.store.util.upsertPoi
import com.syriren.makani.store.util.upsertPoiType
import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Transaction body that upserts prepared cities, POI types and POIs with their tags.
 */
internal class PoiStoreSaveBatchClosure2x1(
    private val cities: List<City>,
    private val store: PoiStore,
    private val types: List<PoiType>,
    private val pairs: List<Pair<Poi, List<String>>>,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction argument is not used; every write goes through the store's query objects.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        cities.forEach(store.cityQueries::upsertCity)
        types.forEach(store.poiTypeQueries::upsertPoiType)
        pairs.forEach { (poi, tags) ->
            store.poiQueries.upsertPoi(poi)
            // Follows the POI's own upsert, for the same id.
            store.replaceTags(poi.id, tags)
        }
    }
}
