package com.syriren.makani.domain.favorite

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    suspend fun addLocation(location: Location): CustomLocation
    suspend fun removeLocation(location: Location): Boolean
    suspend fun applyIntent(intent: FavorIntent): Boolean
    suspend fun removePoi(poiId: PoiId): Boolean
    /**
     * May emit null, meaning no favourite is stored at that location.
     */
    fun observeFavoritesAt(location: Location): Flow<FavoriteLocation?>
    /**
     * Emits a list, which may be empty or hold several pins with one name.
     */
    fun observeByName(name: String): Flow<List<FavoritePin>>
    /** The number of favourite actions waiting to be sent. */
    fun observeAll(): Flow<Long>
    /** Whether the last synchronisation is a day old or more. */
    suspend fun syncFavorites(): Boolean
    suspend fun refreshFavorites()
}
