/*
 * Turns a flow of load events into a flow of functions that each map the current
 * SearchResultsUiModel to a new one for the direction search screen. handle debounces events and
 * restarts the per-event transform for each new one. The closures call recentPois, loadMoreResults
 * and loadNewStandardResults to build the new model. Every result list passes through addDistance,
 * which reads the first map state so that places carry a distance from the map position.
 */
package com.syriren.makani.directionsearch

import arrow.core.Either
import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.distanceTo
import com.syriren.makani.common.loadingList
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.Duration

internal class SearchUseCase(
    internal val searchRepository: SearchRepository,
    private val poiRepository: PoiRepository,
    private val mapEvents: MapEvents,
    private val debounceDuration: Duration
) : UseCase<LoadEvent, SearchResultsUiModel> {
    /**
     * Only the last event of a burst within debounceDuration gets through, and transformLatest
     * cancels an unfinished transform once a newer event arrives; buffer(0) hands each reducer
     * over through a rendezvous channel.
     */
    override fun handle(events: Flow<LoadEvent>): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> {
        return events
            .debounce(debounceDuration.toMillis())
            .transformLatest(SearchUseCaseTransformInlinedFlatMapLatestClosure(this))
            .buffer(0)
    }


    internal suspend fun recentPois(): List<DirectionSearchResult> =
        searchRepository.clearHistory()
            .addDistance()
            .let { recents ->
                val home = poiRepository.getHome()?.let { MyHome(it) }
                // Fixed entries come first and Header is added only when there are recent items,
                // so an empty list yields SelectDestination, MyLocation and, if a home POI exists,
                // MyHome.
                if (recents.isEmpty()) {
                    listOfNotNull(SelectDestination, MyLocation, home)
                } else {
                    listOfNotNull(SelectDestination, MyLocation, home, Header) + recents
                }
            }

    internal suspend fun loadMoreResults(
        model: SearchResultsUiModel,
        places: List<Poi>?,
        foundMe: LocationResult?
    ): SearchResultsUiModel {
        // The fetched places replace the loaded ones; if fetching failed, the loaded places stay.
        val newPlaces = (places ?: model.results.items.filterIsInstance<PlaceResult>().map { it.poiDetails })
            .toEither()
            .addDistance()

        // When the old places are reused, any LocationResult already in the model is dropped
        // because only PlaceResult items are kept; foundMe, if given, goes back in front.
        return model.copy(
            results = loadingList(
                items = if (foundMe != null) listOf(foundMe) + newPlaces else newPlaces,
                state = if (places == null) LoadingList.State.Error else null
            )
        )
    }

    internal suspend fun loadNewStandardResults(
        model: SearchResultsUiModel,
        places: List<Poi>?,
        event: LoadEvent.InitialResults,
        myLocation: LocationResult?
    ): SearchResultsUiModel {
        val newPlaces = places?.toEither()?.addDistance().orEmpty()

        // A known location result clears the state; otherwise a failed fetch gives Error and no
        // places gives Empty. With a limit of 20, 20 places give MoreItemsAvailable and 19 give no
        // state.
        return model.copy(
            results = loadingList(
                items = listOfNotNull(myLocation) + newPlaces,
                state = if (myLocation != null) {
                    null
                } else if (places == null) {
                    LoadingList.State.Error
                } else when {
                    places.isEmpty() -> LoadingList.State.Empty
                    places.size >= event.limit -> LoadingList.State.MoreItemsAvailable
                    else -> null
                }
            ),
            scrollToTop = Consumable(Unit)
        )
    }

    private fun Iterable<Poi>.toEither(): List<Either<Poi, Location>> = map { Either.Left(it) }

    /**
     * With no map state yet, every place gets a null distance; Right values become LocationResult
     * without a distance.
     */
    private suspend fun List<Either<Poi, Location>>.addDistance(): List<DirectionSearchResult> {
        val myLocation = mapEvents.mapState
            .first()
            ?.let { Location(latitude = it.latitude, longitude = it.longitude) }
        return map {
            when (it) {
                is Either.Left -> PlaceResult(it.value, myLocation?.distanceTo(it.value.location))
                is Either.Right -> LocationResult(it.value)
            }
        }
    }
}
