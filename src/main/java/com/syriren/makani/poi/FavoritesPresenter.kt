/*
 * Runs one FavoriteEvent against FavoritesRepository, suspending until the call returns, and wraps
 * the Boolean result in a FavoriteUiModel.
 */
package com.syriren.makani.poi

import com.syriren.makani.domain.favorite.FavoritesRepository
import javax.inject.Inject

class FavoritesPresenter @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) {
    suspend fun sendEvent(event: FavoriteEvent): FavoriteUiModel {
        // The when covers every subtype of the sealed FavoriteEvent, so adding a new event type
        // stops compilation until it gets a branch here.
        val success = when (event) {
            is FavoriteEvent.Save -> favoritesRepository.applyIntent(event.intent)
            is FavoriteEvent.RemovePoi -> favoritesRepository.removePoi(event.poiId)
            is FavoriteEvent.RemoveLocation -> favoritesRepository.removeLocation(event.location)
        }
        return FavoriteUiModel(success)
    }
}
