package com.syriren.makani.searchresults

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveHistoryUseCase(
    private val searchRepository: SearchRepository
) : UseCase<SaveHistory, SearchResultsUiModel> {

    // Emits no models; each event is only handed on to the repository.
    override fun transform(events: Flow<SaveHistory>): Flow<Nothing> = flow<Nothing> {
        // collect suspends until the events flow completes, so the returned flow ends only after
        // its input ends.
        events.collect { history ->
            searchRepository.removePin(PoiId(history.poiId))
        }
    }
}
