/*
 * Collector for the map's POI-click flow, which passes each emitted PoiId straight to the screen's
 * showDetails.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsScreenSetUpMapInteractor2InvokeSuspendInlinedCollect1(
    private val screen: SearchResultsScreen
) : FlowCollector<PoiId> {
    override suspend fun emit(value: PoiId) {
        screen.showDetails(value)
    }
}
