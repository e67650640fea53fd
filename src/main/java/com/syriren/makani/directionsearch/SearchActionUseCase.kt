/*
 * Maps each Search event to a reducer over SearchResultsUiModel. The reducer either records a
 * search action or runs the retry callback and leaves the model unchanged.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.usecase.UseCase

import com.syriren.utils.common.Consumable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchActionUseCase(
  val retryAction: suspend () -> Unit
) : UseCase<Search, SearchResultsUiModel> {
  // Picks the first location result if there is one, otherwise runs the retry action.
  override fun transform(events: Flow<Search>): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> =
    events.map<Search, suspend (SearchResultsUiModel) -> SearchResultsUiModel> { searchEvent ->
      { model: SearchResultsUiModel ->
        val firstResult = model.results.items
          .filterIsInstance<LocationResult>()
          .firstOrNull()
        // Only LocationResult entries qualify. For example, with items [Header, PlaceResult,
        // LocationResult(a)], a is chosen.
        if (firstResult != null) {
          model.copy(searchAction = Consumable(firstResult))
        } else {
          // The retry suspends inside the reducer, so the unchanged model is returned only after
          // it finishes.
          retryAction()
          model
        }
      }
    }
}
