/*
 * Each emitted Bounds, whose value goes unused, snaps the sheet to the results_map state and shows
 * the show-list button.
 */
package com.syriren.makani.search

import com.syriren.makani.R
import com.syriren.makani.common.view.animateVisibility
import com.syriren.makani.domain.map.Bounds
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsScreenSetUpMapInteractor3InvokeSuspendInlinedCollect1(
    private val screen: SearchResultsScreen
) : FlowCollector<Bounds> {
    override suspend fun emit(value: Bounds) {
        screen.also {
            // Cleared here, it is set again by the completion listener once results_map is
            // reached.
            it.resultsVisible = false
            it.setTransition(R.id.results_map, R.id.compact)
            it.setTransitionProgress(1f)
            it.setConstraintState(R.id.results_map)
        }.binding.showList.animateVisibility(true)
    }
}
