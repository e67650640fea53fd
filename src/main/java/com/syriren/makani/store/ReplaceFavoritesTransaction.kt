package com.syriren.makani.store

import com.syriren.makani.domain.favorite.Favorite
import com.syriren.makani.store.util.toPoi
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
                if (store.poiQueries.selectById(poi.id).executeAsOneOrNull() == null) {
                    com.syriren.makani.store.util.upsertCity(store.cityQueries, poi.city.toStoreCity())
                    com.syriren.makani.store.util.upsertPoiType(store.poiTypeQueries, poi.poiType.toStorePoiType())

                    val now: Instant = Instant.now(store.clock)

                    com.syriren.makani.store.util.upsertPoi(store.poiQueries, poi.toPoi(now))

                    store.favoritePoiQueries.apply {
                        com.syriren.makani.store.util.upsertFavoritePoi(this, FavoritePoi(poi.id, favorite.name))
                    }
                } else {
                    store.favoritePoiQueries.apply {
                        com.syriren.makani.store.util.upsertFavoritePoi(this, FavoritePoi(poi.id, favorite.name))
                    }
                }
            } else {
                store.favoriteCustomLocationQueries.apply { insert(favorite.name, favorite.latitude, favorite.longitude) }
            }
        }
    }
}
