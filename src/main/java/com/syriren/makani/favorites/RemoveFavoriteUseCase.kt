/*
 * Turns a stream of Remove events into repository deletions, chosen by the type of pin id: a PoiId
 * is removed as a point of interest, and a LocationId through its location.
 */
package com.syriren.makani.favorites

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoveFavoriteUseCase(
    private val repository: FavoritesRepository,
) : UseCase<FavoritePinsEvent.Remove, FavoritePinsUiModel> {

    override fun transform(events: Flow<FavoritePinsEvent.Remove>): Flow<suspend (FavoritePinsUiModel) -> FavoritePinsUiModel> =
        flow {
            // Events are collected one at a time inside the returned flow. Each removal finishes
            // before the next event is handled, and nothing runs until that flow is collected.
            events.collect { event ->
                when (event.pinId) {
                    is PoiId -> repository.removePoi(event.pinId)
                    is LocationId -> repository.removeLocation(event.pinId.location)
                }
            }
        }
}
