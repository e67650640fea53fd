/*
 * Turns SaveHistory events into saved history entries. transform collects each event, maps its
 * hint to a domain SearchHint and stores it through the repository, emitting nothing downstream.
 * Saving happens only while the returned flow is being collected.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import com.syriren.makani.domain.search.LocationHint as DomainLocationHint

class SaveHistoryUseCase(private val repository: SearchRepository) :
    SearchEventUseCase<SearchEvent.SaveHistory> {

    override fun transform(events: Flow<SearchEvent.SaveHistory>): Flow<Nothing> {
        return events.blackHole { saveHint(it.hint) }
    }

    internal suspend fun saveHint(hint: SearchItem) {
        // A custom query reuses its query text as both the name and the query. Any hint type not
        // listed here maps to null.
        val searchHint: SearchHint? = when (hint) {
            is PoiHint -> PlaceHint(hint.poiDetails)
            is CategoryQueryHint -> CategoryHint(hint.name, hint.query, hint.icon)
            is CustomQueryHint -> CategoryHint(hint.query, hint.query, hint.icon)
            is LocationHint -> DomainLocationHint(hint.locationId)
            else -> null
        }
        // Null means the hint kind has no history form, so nothing is saved.
        if (searchHint != null) repository.saveHint(searchHint)
    }
}
