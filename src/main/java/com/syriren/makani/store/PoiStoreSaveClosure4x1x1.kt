/*
 * Writes one NewPoi inside a store transaction: its city and type are upserted first, then the POI
 * row stamped with the current instant of the store clock, then its tags are replaced.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.store.util.toPoi
import com.syriren.makani.store.util.toStoreCity
import com.syriren.makani.store.util.toStorePoiType
import com.syriren.makani.store.util.upsertCity
import com.syriren.makani.store.util.upsertPoi
import com.syriren.makani.store.util.upsertPoiType
import com.squareup.sqldelight.TransactionWithoutReturn
import org.threeten.bp.Instant

/**
 * Transaction body that upserts a single [NewPoi] together with its city, type and tags.
 */
internal class PoiStoreSaveClosure4x1x1(
    private val store: PoiStore,
    private val poi: NewPoi,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction argument is unused; the instant is read when the body runs, not when the
     * instance is made.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        store.cityQueries.upsertCity(poi.city.toStoreCity())
        store.poiTypeQueries.upsertPoiType(poi.type.toStorePoiType())
        store.poiQueries.upsertPoi(poi.toPoi(Instant.now(store.clock)))
        store.replaceTags(poi.id, poi.tags)
    }
}
