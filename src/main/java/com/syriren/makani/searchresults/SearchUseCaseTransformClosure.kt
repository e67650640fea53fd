/*
 * Stores the mode of each InitialResults event in the shared reference and leaves it unchanged for
 * any other event, so later events reuse the latest mode.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.search.SearchMode
import java.util.concurrent.atomic.AtomicReference

internal class SearchUseCaseTransformClosure(
    private val modeCaptor: AtomicReference<SearchMode?>,
) : suspend (LoadEvent) -> Unit {
    override suspend fun invoke(event: LoadEvent) {
        if (event is LoadEvent.InitialResults) {
            // Capture mode from InitialResults event
            modeCaptor.set(event.mode)
        }
    }
}
