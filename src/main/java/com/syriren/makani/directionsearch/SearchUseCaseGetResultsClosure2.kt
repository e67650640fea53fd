/*
 * Runs one standard-mode area search for a load event and returns its results, turning a failed
 * response into an empty SearchResults after logging it.
 */
package com.syriren.makani.directionsearch

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchResults
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SearchUseCaseGetResultsClosure2(
    private val searchUseCase: SearchUseCase,
    private val event: LoadEvent
) : suspend (CoroutineScope) -> SearchResults {
    override suspend fun invoke(scope: CoroutineScope): SearchResults {
        // The search runs as a child of the given scope and is awaited at once, so invoke suspends
        // until the repository answers.
        val response = scope.async {
            searchUseCase.searchRepository.searchInArea(
                query = event.query,
                bounds = event.mapBounds,
                limit = event.limit,
                searchMode = SearchMode.Standard
            )
        }.await()
        return when (response) {
            is Response.Success -> response.value
            is Response.Failure -> {
                if (Logger.isLoggable(Log.INFO, null)) {
                    Logger.log(Log.INFO, null, null, "Failed to fetch search results for event $event. Response: $response.")
                }
                // A failure ends here without an exception, giving SearchResults built from null
                // and false.
                SearchResults(null, false)
            }
        }
    }
}
