/*
 * Implements search by combining a remote places service, the local POI store, a search history
 * store and a category store. Online suggestions are mapped to domain hints, and place results are
 * saved to the POI store along the way. Area searches try the network first in a non-cancellable
 * context. When the network fails, they fall back to a chain of offline matchers, each run under
 * its own performance trace event. History reads and writes go straight to the history store.
 */
package com.syriren.makani.infrastructure

import arrow.core.Either
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.PerformanceEvent
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.HintIcon
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.domain.search.SearchResults
import com.syriren.makani.infrastructure.mappers.toIconColor
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.service.place.CategoryHint as NetworkCategoryHint
import com.syriren.makani.network.service.place.PlaceHint as NetworkPlaceHint
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.network.service.place.SearchHint as NetworkHint
import com.syriren.makani.network.service.place.UnknownHint
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.utils.common.Response

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Holds no state beyond the injected stores and service, so every call reads or writes through
 * them.
 */
internal class SearchRepositoryImpl(
    internal val poiStore: PoiStore,
    internal val placesService: PlacesService,
    internal val searchHistoryStore: SearchHistoryStore,
    internal val categoryStore: CategoryStore,
) : SearchRepository {

    /**
     * The flow may emit null, which getRecentHints treats as an empty history.
     */
    override fun observeResults(): Flow<List<SearchHint>?> {
        return searchHistoryStore.historyChanges
    }

    override suspend fun clearHistory(): List<Either<Poi, Location>> {
        return searchHistoryStore.getPinHistory()
    }

    override suspend fun saveHint(hint: SearchHint) {
        searchHistoryStore.saveSearchHint(hint)
    }

    override suspend fun removePin(id: PinId) {
        searchHistoryStore.saveHistory(id)
    }

    override suspend fun getRecentHints(): List<SearchHint> {
        // first() suspends until the flow emits once and then stops collecting, so this reads only
        // the current value; a null emission becomes an empty list.
        return searchHistoryStore.historyChanges.first() ?: emptyList()
    }

    override suspend fun searchPlaces(searchTerm: String, bounds: Bounds): Response<List<SearchHint>> {
        // A blank term such as "   " returns an empty success without calling the service.
        if (searchTerm.isBlank()) {
            return Response.Success(emptyList())
        }

        // The service takes the corners as separate coordinates in this order: top-left latitude
        // and longitude, then bottom-right latitude and longitude. Swapping them would change the
        // searched box.
        val response = placesService.searchSuggestions(
            searchTerm,
            bounds.topLeft.latitude,
            bounds.topLeft.longitude,
            bounds.bottomRight.latitude,
            bounds.bottomRight.longitude
        )

        return when (response) {
            is Response.Success -> {
                val hints = response.value.suggestions
                    .mapNotNull { hint ->
                        toDomain(hint)
                    }
                Response.Success(hints)
            }

            is Response.Failure -> response
        }
    }

    override suspend fun searchInArea(searchTerm: String, bounds: Bounds, radiusInKms: Long, mode: SearchMode): Response<SearchResults> {
        // A blank term yields an empty result flagged false without touching the network or the
        // offline stores.
        if (searchTerm.isBlank()) {
            return Response.Success(SearchResults(emptyList(), false))
        }

        // Running inside NonCancellable means the online search, once started, completes even if
        // the caller's coroutine is cancelled.
        val onlinePoisResponse = withContext(
            NonCancellable,
            SearchRepositoryImplSearchOnlineClosure2(this, searchTerm, bounds, radiusInKms, mode)
        )

        // Falls back to the offline search when the online search fails
        return when (onlinePoisResponse) {
            is Response.Success -> onlinePoisResponse
            is Response.Failure -> {
                // The online failure is handed to the fallback so it can be returned when no
                // offline matcher succeeds; the whole fallback is recorded under the
                // offline-results trace event.
                Analytics.trace(
                    PerformanceEvent.GenerateOfflineSearchResults,
                    SearchRepositoryImplFindNearbyPoisClosure2x1(
                        this,
                        onlinePoisResponse,
                        searchTerm,
                        bounds,
                        radiusInKms,
                        mode,
                    )
                )
            }
        }
    }

    override suspend fun searchAreas(
        searchTerm: String,
        bounds: Bounds,
    ): List<SearchHint> {
        if (searchTerm.isBlank()) return emptyList()

        // The four hint groups are computed one after another, each under its own trace event,
        // inside an enclosing trace; the block's value becomes the method result.
        return Analytics.trace(PerformanceEvent.GenerateOfflineSearchHints) {
            val categoryHints = Analytics.trace(
                PerformanceEvent.OfflineSearchCategoryHints,
                SearchRepositoryImplCategoryHintsClosure2(searchTerm, this)
            )
            val zipCodeHint = Analytics.trace(
                PerformanceEvent.OfflineSearchZipCodeHints,
                SearchRepositoryImplZipCodeHintClosure2(searchTerm)
            )
            val addressHint = Analytics.trace(
                PerformanceEvent.OfflineSearchAddressHints,
                SearchRepositoryImplAddressPlaceHintsClosure2(searchTerm, this, bounds)
            )
            val placeHints = Analytics.trace(
                PerformanceEvent.OfflineSearchPlacesHints,
                SearchRepositoryImplPlacesHintsClosure2(this, searchTerm, bounds)
            )

            // The order of concatenation fixes the result order: category hints first, then zip
            // code, address and place hints.
            categoryHints + zipCodeHint + addressHint + placeHints
        }
    }

    // Tries each offline matcher in turn; if none succeeds, the given online failure is returned
    internal suspend fun searchOffline(
        failure: Response.Failure,
        searchTerm: String,
        bounds: Bounds,
        radiusInKms: Long,
        mode: SearchMode,
    ): Response<List<Poi>> {
        // Category matching runs first. Each later stage runs only while no stage has returned
        // Success, so the first success wins and the remaining stages are skipped.
        var localResponse: Response<List<Poi>> = Analytics.trace(
            PerformanceEvent.OfflineMatchAndSearchByCategory,
            SearchRepositoryImplMatchAndSearchCategoryClosure2(this, searchTerm, bounds, radiusInKms, mode)
        )

        if (localResponse !is Response.Success) {
            localResponse = Analytics.trace(
                PerformanceEvent.OfflineMatchAndSearchByZipCode,
                SearchRepositoryImplMatchAndSearchZipCodeClosure2(this, searchTerm, bounds, radiusInKms, mode)
            )
        }
        if (localResponse !is Response.Success) {
            localResponse = Analytics.trace(
                PerformanceEvent.OfflineMatchAndSearchByBuilding,
                SearchRepositoryImplMatchAndSearchBuildingClosure2(this, searchTerm, bounds, radiusInKms, mode)
            )
        }
        // Unlike the other stages, the address matcher receives only the search term, not the
        // bounds, radius or mode.
        if (localResponse !is Response.Success) {
            localResponse = Analytics.trace(
                PerformanceEvent.OfflineMatchAndSearchByAddress,
                SearchRepositoryImplMatchAndSearchAddressClosure2(this, searchTerm)
            )
        }
        if (localResponse !is Response.Success) {
            localResponse = Analytics.trace(
                PerformanceEvent.OfflineMatchAndSearchByNameAndDescription,
                SearchRepositoryImplSearchByNameAndDescriptionClosure2(this, searchTerm, bounds, radiusInKms, mode)
            )
        }

        // If every stage failed, the last offline failure is discarded and the caller sees the
        // online failure instead.
        return if (localResponse is Response.Success) localResponse else failure
    }

    /**
     * Null and empty both map to Failure.Http(404). For example, emptyList() gives a 404 failure
     * and listOf(poi) gives Success(listOf(poi)), so an empty result looks the same as a not-found
     * error to the caller.
     */
    internal fun <T> List<T>?.toResponse(): Response<List<T>> {
        val items = this
        return if (items == null || items.isEmpty()) {
            Response.Failure.Http(404)
        } else {
            Response.Success(items)
        }
    }

    private suspend fun toDomain(hint: NetworkHint): SearchHint? {
        // Category hints get an icon only when the icon URL parses as an HTTP URL; otherwise the
        // icon is null and the hint keeps just its name and query.
        return when (hint) {
            is NetworkPlaceHint -> {
                // A place that cannot be converted drops the whole hint.
                val place = NewPoi.toPoi(hint.place) ?: return null
                // The hint wraps the value returned by save, not the converted place.
                val savedPlace = poiStore.save(place)
                PlaceHint(savedPlace)
            }

            is NetworkCategoryHint -> CategoryHint(
                hint.name,
                hint.query,
                hint.icon.url.toHttpUrlOrNull()?.let { HintIcon(it, IconColor.toIconColor(hint.icon.colors)) }
            )
            // Returning null lets searchPlaces drop unrecognised hints through mapNotNull.
            UnknownHint -> null
        }
    }

}
