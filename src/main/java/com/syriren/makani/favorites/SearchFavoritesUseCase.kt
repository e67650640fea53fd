/*
 * Turns search events into reducers that replace the model's favorite pins with repository results
 * for the term. Blank terms pass straight through, while non-blank ones wait out the debounce
 * interval. flatMapLatest cancels the previous repository observation on each new term, so only
 * the newest search's results reach the model.
 */
package com.syriren.makani.favorites

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.favorite.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.threeten.bp.Duration

/**
 * Performs a search request.
 *
 * Applies debounce only to non-blank search terms
 */
class SearchFavoritesUseCase(
    private val favoritesRepository: FavoritesRepository,
    @DebounceDuration private val debounceDuration: Duration
) : UseCase<FavoritePinsEvent.Search, FavoritePinsUiModel> {

    /**
     * Debounce runs before the non-blank filter. For example, if "ab" is typed and then cleared
     * within the interval, the blank event emits at once and the later blank debounced event is
     * dropped, so "ab" is never searched.
     */
    override fun transform(
        events: Flow<FavoritePinsEvent.Search>
    ): Flow<suspend FavoritePinsUiModel.() -> FavoritePinsUiModel> = merge(
        events.filter { it.searchTerm.isBlank() },
        events
            .debounce(debounceDuration.toMillis())
            .filter { it.searchTerm.isNotBlank() }
    ).flatMapLatest { search ->
        favoritesRepository.observeByName(search.searchTerm)
    }.map { favoritePins -> { copy(favoritePins = favoritePins) } }

}
