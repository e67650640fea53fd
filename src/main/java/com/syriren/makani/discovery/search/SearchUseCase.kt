/*
 * Turns each search query into a reducer that sets a one-shot search action on the UI model,
 * choosing a parsed location, a listed category hint or a custom query, and saves the choice to
 * history.
 */
package com.syriren.makani.discovery.search

import arrow.core.Either
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Location
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchUseCase(
    private val saveHistoryAction: suspend (SearchItem) -> Unit,
) : UseCase<SearchEvent.Search, SearchUiModel> {
    /**
     * Nothing runs when an event arrives, including the history save; it runs only when the caller
     * applies the returned function to the current model.
     */
    override fun handle(
            events: Flow<SearchEvent.Search>
    ): Flow<suspend (SearchUiModel) -> SearchUiModel> =
            events.map { (query) ->
                { uiModel ->
                    val location = Location.parse(query)
                    val categoryHint =
                            uiModel.items.filterIsInstance<CategoryQueryHint>().find {
                                it.name.equals(query, ignoreCase = true)
                            }
                    uiModel.copy(
                            searchAction =
                                    Consumable(
                                            when {
                                                // Location wins over category, so a query that
                                                // parses as both becomes a LocationHint.
                                                location != null -> Either.Right(LocationHint(location))
                                                categoryHint != null -> Either.Left(categoryHint)
                                                // A blank query gives an empty action and saves
                                                // nothing.
                                                query.isBlank() -> null
                                                else -> Either.Left(CustomQueryHint(query, query))
                                            }
                                                    ?.also { saveHistoryAction(it.fold({ it }, { it })) }
                                    ),
                    )
                }
            }
}
