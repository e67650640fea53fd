/*
 * Actions sent to FavoritesPresenter: save a FavorIntent, or remove a favorite by POI id or by
 * location.
 */
package com.syriren.makani.poi

import com.syriren.makani.domain.favorite.FavorIntent
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId

sealed interface FavoriteEvent {
    data class Save(val intent: FavorIntent) : FavoriteEvent
    data class RemovePoi(val poiId: PoiId) : FavoriteEvent
    data class RemoveLocation(val location: Location) : FavoriteEvent
}
