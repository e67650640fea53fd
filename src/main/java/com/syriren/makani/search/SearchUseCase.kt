/*
 * Turns each search event into a reducer that runs against the current model. The reducer resolves
 * the query into a location or query hint, saves that hint to history, and publishes it as a
 * one-off search action.
 */
package com.syriren.makani.search

import arrow.core.Either
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Location
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchUseCase(
    val saveHistoryAction: suspend (hint: Any) -> Unit
) : UseCase<SearchEvent.Search, SearchUiModel> {

    override fun transform(events: Flow<SearchEvent.Search>): Flow<suspend (SearchUiModel) -> SearchUiModel> {
        return events.map<SearchEvent.Search, suspend (SearchUiModel) -> SearchUiModel> { event ->
            { uiModel ->

                val queryString = event.query
                val locationHint = Location.parse(queryString)
                val categoryHint = uiModel.items
                    .filterIsInstance<CategoryQueryHint>()
                    .firstOrNull { it.name.equals(queryString, ignoreCase = true) }

                // The order of checks sets the priority. Text that parses as a location wins over
                // a category name matched case-insensitively against the current items. A blank
                // query such as "  " yields null, so nothing is saved.
                val hint: Either<QueryHint, LocationHint>? = when {
                    locationHint != null -> Either.Right(LocationHint(locationHint))
                    categoryHint != null -> Either.Left(categoryHint)
                    queryString.isNotBlank() -> Either.Left(CustomQueryHint(queryString, queryString))
                    else -> null
                }

                hint?.let {
                    saveHistoryAction(it.fold({ left -> left }, { right -> right }))
                }

                uiModel.copy(searchAction = Consumable(hint))
            }
        }
    }
}
