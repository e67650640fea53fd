/*
 * Runs one searchInArea repository request for a load event and search mode. A success is
 * unwrapped into its SearchResults, while a failure is logged and replaced by a SearchResults
 * built from null and false.
 */
package com.syriren.makani.searchresults

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchResults
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async

/** Fetches search results for an event; the request itself is not cancelled. */
internal class SearchUseCaseGetResultsClosure2(
    private val searchUseCase: SearchUseCase,
    private val event: LoadEvent,
    private val mode: SearchMode
) : suspend (CoroutineScope) -> SearchResults {

    override suspend fun invoke(scope: CoroutineScope): SearchResults {
        // NonCancellable keeps the request running even if the calling coroutine is cancelled, for
        // example by a newer event; await in the caller can still end early with a cancellation.
        val deferred = scope.async(NonCancellable) {
            searchUseCase.repository.searchInArea(
                event.query,
                event.mapBounds,
                event.requestType,
                mode
            )
        }
        return when (val response = deferred.await()) {
            is Response.Success -> response.value
            is Response.Failure -> {
                // The log message is built only when INFO logging is enabled.
                if (Logger.isLoggable(Log.INFO, null)) {
                    Logger.log(Log.INFO, null, null, "Failed to fetch search results for event $event. Response: $response.")
                }
                SearchResults(null, false)
            }
        }
    }
}
