/*
 * Saves NewPoi values one at a time, each in its own store transaction, then reads back those that
 * saved through PoiStoreGetAllInClosure2 on the store's dispatcher; a failure is logged and
 * skipped without undoing the others.
 */
package com.syriren.makani.store

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.store.util.toPoi
import com.syriren.makani.store.util.toStoreCity
import com.syriren.makani.store.util.toStorePoiType
import com.syriren.makani.store.util.upsertCity
import com.syriren.makani.store.util.upsertPoi
import com.syriren.makani.store.util.upsertPoiType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

/**
 * Upserts each [NewPoi] in its own transaction; failures are logged and skipped.
 *
 * Returns the stored POIs for the ids that were saved successfully.
 */
internal class PoiStoreSaveClosure2(
    private val pois: Collection<NewPoi>,
    private val store: PoiStore,
) : suspend (CoroutineScope) -> List<Poi> {
    override suspend fun invoke(scope: CoroutineScope): List<Poi> {
        // A set, so two inputs with the same id that both save give only one id to read back.
        val poiIds = mutableSetOf<PoiId>()

        pois.forEach { poi ->
            try {
                store.transaction {
                    store.cityQueries.upsertCity(poi.city.toStoreCity())
                    store.poiTypeQueries.upsertPoiType(poi.type.toStorePoiType())
                    // Each POI gets its own Instant.now from the store clock.
                    store.poiQueries.upsertPoi(
                        poi.toPoi(Instant.now(store.clock))
                    )
                    store.replaceTags(poi.id, poi.tags)
                }
                // Reached only if the transaction returned; with three inputs where the second
                // throws, the set holds the first and third ids.
                poiIds += poi.id
            } catch (error: Throwable) {
                if (Logger.isLoggable(Log.WARN, null)) {
                    Logger.log(Log.WARN, null, error, "Failed to upsert POI. $poi")
                }
            }
        }

        // Load the saved POIs back on the store's dispatcher.
        return withContext(store.dispatcher, PoiStoreGetAllInClosure2(store, poiIds))
    }
}
