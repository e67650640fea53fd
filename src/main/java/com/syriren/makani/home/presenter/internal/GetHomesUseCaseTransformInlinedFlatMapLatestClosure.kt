/*
 * Turns one GetHomes value into a stream for a collector: the value is sent once at start, then
 * sent again for each upstream RetryEvent whose isHomesError is true, and all other upstream items
 * are ignored.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** Emits [homes] itself first, then everything from the flow built on [upstream] and [homes]. */
class GetHomesUseCaseTransformInlinedFlatMapLatestClosure(
    val upstream: Flow<*>,
) : suspend (FlowCollector<GetHomes>, GetHomes) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetHomes>, homes: GetHomes) {
        // emitAll suspends until upstream completes, so invoke returns only then or on
        // cancellation.
        collector.emitAll(
            upstream.filterIsInstance<RetryEvent>().filter { it.isHomesError }.map { homes }
                .onStart { emitHomes(homes) },
        )
    }
}
