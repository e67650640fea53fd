package com.syriren.makani.search

import android.app.Application
import arrow.core.Either
import com.syriren.makani.discovery.AndroidDiscoverySearchHintFactory
import com.syriren.makani.discovery.search.DiscoverySearchPresenter
import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.PoiType
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.domain.search.SearchResults
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.text.SearchResultsResourceMessages
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.Retry
import com.syriren.makani.searchresults.SaveHistory
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Response
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

// Search, discovery and results presenters on the app's stores (history, offline search).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val poiStore = PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver)
    private val historyStore = SearchHistoryStore(database, Dispatchers.Unconfined, Clock.systemUTC())
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.5), Zoom(12f))
    private val debounce = Duration.ofMillis(10)

    /**
     * SearchRepositoryImpl is not in the build yet: this is its history and offline part on the same stores;
     * the server's hints are scripted in [online].
     */
    private val repository = object : SearchRepository {
        var online: Response<List<SearchHint>> = Response.Failure.Network(IOException("offline"))
        var inAreaFailures = 0
        override suspend fun searchPlaces(query: String, bounds: Bounds) = online
        override suspend fun searchAreas(query: String, bounds: Bounds): List<SearchHint> =
            poiStore.searchByNameAndDescription(query, bounds, 10, SearchMode.Standard).map(::PlaceHint)
        override suspend fun searchInArea(query: String, bounds: Bounds, limit: Long, searchMode: SearchMode) =
            if (searchMode == SearchMode.InArea && inAreaFailures-- > 0) Response.Failure.Network(IOException("offline"))
            else Response.Success(SearchResults(poiStore.searchByNameAndDescription(query, bounds, limit, searchMode), false))
        override suspend fun saveHint(hint: SearchHint) = historyStore.saveSearchHint(hint)
        override suspend fun clearHistory() = historyStore.getPinHistory()
        override suspend fun getRecentHints() = historyStore.historyChanges.first()
        override suspend fun removePin(pinId: PinId) = historyStore.saveHistory(pinId)
        override fun observeResults() = historyStore.historyChanges
    }

    private fun newPoi(id: String, name: String, latitude: Double, longitude: Double) = NewPoi(
        id = PoiId(id), name = name, description = "$name, Abu Dhabi", makaniAddress = "12345 6789$id",
        location = Location(latitude, longitude), website = null, phoneNumber = "", email = "", workHours = null,
        type = PoiType(PoiTypeId("C"), "Restaurant", IconColor("#fff", "#000"), "https://icons.test/c.png".toHttpUrl()),
        city = City(CityId("AD"), "أبو ظبي", "Abu Dhabi", "AD"),
        priority = 0, tags = listOf("restaurant"), rating = null, extras = "{}", isReviewable = true
    )

    init {
        runBlocking {
            poiStore.save(listOf(newPoi("1", "Cafe Beta", 24.59, 54.49), newPoi("2", "Cafe Alpha", 24.5, 54.4), newPoi("4", "Cafe Gamma", 25.3, 55.3)))
        }
    }

    private val alpha get() = runBlocking { poiStore.get(PoiId("2"))!! }

    // Feeds the events a little apart (longer than the debounce) and returns the models up to the awaited one.
    private fun <E : Any, M : Any> Presenter<E, M>.run(vararg events: E, until: (M) -> Boolean): List<M> = runBlocking {
        val seen = mutableListOf<M>()
        withTimeout(15_000) {
            transform(flow { events.forEach { emit(it); delay(50) }; awaitCancellation() }).onEach { seen += it }.first(until)
        }
        seen
    }

    private fun searchPresenter() = SearchPresenter(repository, MapEvents(), debounce, AndroidSearchHintFactory(context))

    @Test
    fun suggestionsWhileTypingOnlineWithOfflineFallbackAndCoordinates() {
        repository.online = Response.Success(listOf(PlaceHint(alpha)))
        val online = searchPresenter().run(SearchEvent.GetHints("cafe", bounds)) { it.items.isNotEmpty() }.last()
        assertEquals(listOf(PoiHint(alpha, null), CustomQueryHint("Search for \"cafe\"", "cafe")), online.items)
        assertEquals(false, online.isOfflineMode)

        repository.online = Response.Failure.Network(IOException("offline"))
        val offline = searchPresenter().run(SearchEvent.GetHints("cafe", bounds)) { it.items.isNotEmpty() }.last()
        assertEquals(listOf("Cafe Alpha", "Cafe Beta", "Cafe Gamma"), offline.items.filterIsInstance<PoiHint>().map { it.poiDetails.name })
        assertTrue(offline.isOfflineMode)

        // A typed "lat,lon" comes first, as a location, without the free-text hint.
        val typed = searchPresenter().run(SearchEvent.GetHints("24.5,54.4", bounds)) { it.items.isNotEmpty() }.last()
        assertEquals(LocationHint(Location(24.5, 54.4)), typed.items.first())
        assertTrue(typed.items.none { it is CustomQueryHint })
    }

    @Test
    fun emptyQueryShowsCategoriesThenRecentAndSearchSavesTheQuery() {
        val categories = searchPresenter().run(SearchEvent.GetHints("", bounds)) { it.items.isNotEmpty() }.last().items
        assertEquals(HintHeader("Categories"), categories.first())
        assertEquals(listOf("Recommended", "Nearby", "Offers", "Business", "Job hiring"), categories.drop(1).map { (it as QueryHint).name })

        val searched = searchPresenter().run(SearchEvent.Search("  "), SearchEvent.Search("shawarma")) { it.searchAction.peek() != null }
        assertEquals(Either.Left(CustomQueryHint("shawarma", "shawarma")), searched.last().searchAction.peek())

        val recent = searchPresenter().run(SearchEvent.GetHints("", bounds)) { it.items.isNotEmpty() }.last().items
        // The blank search saved nothing: the history holds just the query.
        assertEquals(listOf(HintHeader("Recent"), CategoryQueryHint("shawarma", "shawarma", null)), recent.drop(6))
    }

    @Test
    fun discoverySuggestionsAndItsHistoryList() {
        val presenter = DiscoverySearchPresenter(repository, MapEvents(), debounce, AndroidDiscoverySearchHintFactory(context))
        val saved = presenter.run(
            com.syriren.makani.discovery.search.SearchEvent.GetHints("", bounds),
            com.syriren.makani.discovery.search.SearchEvent.SaveHistory(com.syriren.makani.discovery.search.PoiHint(alpha, null)),
        ) { it.history.size == 2 && it.items.isNotEmpty() }.last()
        assertEquals(com.syriren.makani.discovery.search.PoiHint(alpha, null), saved.history.last())
        assertEquals(6, saved.items.size)

        val offline = presenter.run(com.syriren.makani.discovery.search.SearchEvent.GetHints("cafe", bounds)) { it.isOfflineMode }.last()
        assertEquals(4, offline.items.size)
    }

    @Test
    fun resultsListSearchThisAreaWithItsFailureRetryAndHistory() {
        val presenter = SearchResultsPresenter(repository, MapEvents(), debounce, Duration.ofHours(1), SearchResultsResourceMessages(context))
        val standard = presenter.run(LoadEvent.InitialResults("cafe", bounds, SearchMode.Standard)) { it.results.items.isNotEmpty() }.last()
        assertEquals(listOf("Cafe Alpha", "Cafe Beta", "Cafe Gamma"), standard.results.items.map { it.poiDetails.name })

        // "Search this area": the first try fails and keeps the list with a message, Retry repeats it.
        repository.inAreaFailures = 1
        val inArea = presenter.run(LoadEvent.InitialResults("cafe", bounds, SearchMode.InArea), Retry) { it.results.items.size == 2 }
        assertTrue(inArea.any { it.promptMessage == "Search in this area failed." })
        assertNull(inArea.last().promptMessage)

        val cleared = presenter.run(SaveHistory("2"), LoadEvent.InitialResults("", bounds, SearchMode.Standard)) { it.results.items.isEmpty() && it.results.state == null }
        assertEquals(false, cleared.last().isOfflineMode)
        assertEquals(listOf(PlaceHint(alpha)), runBlocking { historyStore.historyChanges.first() })
    }
}
