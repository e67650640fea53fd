/*
 * Runs searchEmitter for one event with the mode last stored in the shared reference, and forwards
 * every update it produces to the outer collector.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.search.SearchMode
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class SearchUseCaseTransformInlinedFlatMapLatestClosure(
    private val useCase: SearchUseCase,
    private val modeCaptor: AtomicReference<SearchMode?>,
) : suspend (FlowCollector<suspend SearchResultsUiModel.() -> SearchResultsUiModel>, LoadEvent) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<suspend SearchResultsUiModel.() -> SearchResultsUiModel>,
        event: LoadEvent,
    ) {
        // The !! throws if the reference is still null, so an InitialResults event must have been
        // recorded before any event reaches this point.
        val mode = modeCaptor.get()!!
        collector.emitAll(
            flow {
                searchEmitter(event, useCase, mode)
            },
        )
    }
}
