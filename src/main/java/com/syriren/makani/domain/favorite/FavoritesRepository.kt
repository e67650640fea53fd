package com.syriren.makani.domain.favorite

import arrow.core.Either
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    suspend fun syncFavorites(): Either<FavoritesError, Unit>
    suspend fun refreshFavorites(): Either<FavoritesError, Unit>
    suspend fun addLocation(location: Location): Either<FavoritesError, Unit>
    suspend fun removeLocation(location: Location): Either<FavoritesError, Unit>
    suspend fun removePoi(poiId: PoiId): Either<FavoritesError, Unit>
    suspend fun applyIntent(intent: FavorIntent): Either<FavoritesError, Unit>
    fun observeFavoritesAt(location: Location): Flow<Either<FavoritesError, Favorite?>>
    fun observeByName(name: String): Flow<Either<FavoritesError, Favorite?>>
    fun observeAll(): Flow<Either<FavoritesError, List<Favorite>>>
}
