/*
 * Replaces all stored favorites with the given list inside a SQLDelight transaction body. Both
 * favorite tables are emptied first, so the list becomes the complete set. A favorite with a POI
 * is then linked by POI id, and one without a POI is stored as a custom location from its name and
 * coordinates.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.Favorite
import com.syriren.makani.store.util.toPoi
import com.syriren.makani.store.util.upsertCity
import com.syriren.makani.store.util.upsertFavoritePoi
import com.syriren.makani.store.util.upsertPoi
import com.syriren.makani.store.util.upsertPoiType
import com.syriren.makani.store.util.toStorePoiType
import com.syriren.makani.store.util.toStoreCity
import com.squareup.sqldelight.TransactionWithoutReturn
import org.threeten.bp.Instant

class ReplaceFavoritesTransaction(private val store: FavoritesStore, private val favorites: List<Favorite>) {
    operator fun invoke(transaction: TransactionWithoutReturn) {
        store.favoritePoiQueries.apply { deleteAll() }
        store.favoriteCustomLocationQueries.apply { deleteAll() }
        favorites.forEach { favorite ->
            val poi = favorite.poi
            if (poi != null) {
                // A POI that is already stored is reused as it is. A missing POI first gets its
                // city, type and POI row inserted, so the favorite link refers to rows that exist.
                if (store.poiQueries.selectById(poi.id).executeAsOneOrNull() == null) {
                    store.cityQueries.upsertCity(poi.city.toStoreCity())
                    store.poiTypeQueries.upsertPoiType(poi.type.toStorePoiType())

                    // The insert time comes from the store's clock rather than the system default.
                    val now: Instant = Instant.now(store.clock)

                    store.poiQueries.upsertPoi(poi.toPoi(now))

                    store.favoritePoiQueries.upsertFavoritePoi(FavoritePoi(poi.id, favorite.name))
                } else {
                    store.favoritePoiQueries.upsertFavoritePoi(FavoritePoi(poi.id, favorite.name))
                }
            } else {
                store.favoriteCustomLocationQueries.insertOrIgnoreCustomLocation(favorite.name, favorite.latitude, favorite.longitude)
            }
        }
    }
}
