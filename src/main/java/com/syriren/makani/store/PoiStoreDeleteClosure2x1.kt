/*
 * Deletes one POI inside a SQLDelight transaction. If the POI is a favorite, it is first saved as
 * a custom location with the same name and coordinates, and its favorite row is removed.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.favorite.FavoritePoi
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.util.create
import com.squareup.sqldelight.TransactionWithoutReturn

internal class PoiStoreDeleteClosure2x1(
  private val store: PoiStore,
  private val id: PoiId,
) : (TransactionWithoutReturn) -> Unit {

  override fun invoke(p1: TransactionWithoutReturn): Unit = with(store) {
    val favoritePoi = favoritePoiQueries
      .selectById(id, FavoritePoi.Companion::create)
      .executeAsOneOrNull()
    if (favoritePoi != null) {
      favoriteCustomLocationQueries.insertCustomLocation(
        favoritePoi.favoriteName,
        favoritePoi.location.latitude,
        favoritePoi.location.longitude,
      )
      favoritePoiQueries.deleteByPoiId(id)
    }

    // This runs in every case, so a POI with no favorite is simply deleted.
    poiQueries.deletePoi(id)
  }
}
