/*
 * Saves search rows the user picked as history hints. Each SaveHistory event's row is converted
 * back into the matching domain hint and handed to the repository.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveHistoryUseCase(
    private val repository: SearchRepository
) : UseCase<SearchEvent.SaveHistory, SearchUiModel> {

    /**
     * The flow never emits and only completes when the incoming events flow completes, so
     * collecting it is what keeps the saving running.
     */
    override fun transform(events: Flow<SearchEvent.SaveHistory>): Flow<Nothing> = flow {
        // Events are handled one after another inside collect, so saves reach the repository in
        // event order.
        events.collect { event ->
            val hint = when (event.hint) {
                is PoiHint -> PlaceHint(event.hint.poiDetails)
                is CategoryQueryHint -> CategoryHint(
                    event.hint.name,
                    event.hint.query,
                    event.hint.icon
                )
                is CustomQueryHint -> CategoryHint(
                    event.hint.query,
                    event.hint.query,
                    event.hint.icon
                )
                is LocationHint -> com.syriren.makani.domain.search.LocationHint(
                    event.hint.locationId
                )
                else -> null
            }
            // Rows with no domain counterpart, such as headers, map to null and nothing is saved
            // for them.
            hint?.apply {
                repository.saveHint(this)
            }
        }
    }
}
