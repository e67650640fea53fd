/*
 * Checks search behaviour on the app's search repository and search history store, both built by a
 * Dagger component whose five base URLs all point at one local StubServer. The presenter tests
 * build a SearchResultsPresenter and drive its transform with a flow of events, reading the
 * emitted UI models until one matches a predicate. The history test calls the repository and the
 * store directly. Each test gets its own server, which @After stops, and the offline test stops it
 * and starts a new one on the same port.
 */
package com.syriren.makani.search

import android.app.Application
import com.syriren.makani.common.LoadingList
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.LocationHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.Retry
import com.syriren.makani.searchresults.SearchResultsEvent
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.makani.searchresults.SearchResultsUiModel
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

// The rules the search jobs rest on, on the app's search repository from its DaggerMakaniComponent, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    private var server = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val url = server.url.toHttpUrl()
    /**
     * Every URL argument is the same server address, so each service the component builds reaches
     * this one server; the cast exposes the generated provider fields used below.
     */
    private val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", context) as DaggerMakaniComponent
    private val repository = component.searchRepositoryProvider.get()
    private val historyStore = component.searchHistoryStoreProvider.get()
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.7), Zoom(12f))

    @After fun stop() = server.stop()

    /**
     * Feeds the presenter a flow that emits one event (the given one, or Retry when none is given)
     * and then suspends forever, so the transform keeps running until first finds a model matching
     * until and cancels the collection; withTimeout fails the test after 15 seconds if none
     * arrives.
     */
    private fun SearchResultsPresenter.run(event: LoadEvent.InitialResults? = null, until: (SearchResultsUiModel) -> Boolean) = runBlocking {
        withTimeout(15_000) { transform(flow { emit(event ?: Retry); awaitCancellation() }).first(until) }
    }

    @Test
    fun `search this area that fails offline, with nothing kept locally, keeps the list with a message, and Retry repeats it`() {
        // One presenter serves both runs, and the second run sends only Retry, so the search it
        // repeats is the one this presenter received in the first run.
        val presenter = SearchResultsPresenter(repository, MapEvents(), Duration.ofMillis(10), Duration.ofHours(1), component.searchResultsResourceMessagesProvider.get())
        // Offline: the server is down; back online on the same address
        server.stop()
        // With the server stopped the request fails, and the run ends on the first model that
        // carries a prompt message.
        val failed = presenter.run(LoadEvent.InitialResults("mall", bounds, SearchMode.InArea)) { it.promptMessage != null }
        assertEquals("Search in this area failed.", failed.promptMessage)

        // Restarting on url.port keeps valid the address the component already holds.
        server = StubServer.start(port = url.port)
        // No event is given, so the run emits Retry.
        val retried = presenter.run { it.results.items.isNotEmpty() }
        assertEquals(listOf("Abu Dhabi Mall", "Yas Mall"), retried.results.items.map { it.poiDetails.name }.sorted())
    }

    @Test
    fun `all results replace the first ten instead of repeating them`() = runBlocking {
        val presenter = SearchResultsPresenter(repository, MapEvents(), Duration.ofMillis(10), Duration.ofHours(1), component.searchResultsResourceMessagesProvider.get())
        // A MutableStateFlow, so the predicate below can swap the event the presenter is
        // collecting while the transform runs.
        val events = MutableStateFlow<SearchResultsEvent>(LoadEvent.InitialResults("mall", bounds, SearchMode.InArea))
        // Once the first results are in, all results are asked for, as the list's "more" row asks
        val all = withTimeout(15_000) {
            // On the first loaded model seen while initial results are still the current event,
            // the predicate asks for all results and returns false; it returns true only for a
            // loaded model seen after that switch.
            presenter.transform(events).first { model ->
                val loaded = model.results.state != LoadingList.State.Loading
                val allAsked = events.value is LoadEvent.AllResults
                if (loaded && !allAsked) events.value = LoadEvent.AllResults("mall", bounds)
                loaded && allAsked
            }
        }
        // Two malls, each listed once: the full list replaced the first page instead of being
        // appended to it.
        assertEquals(listOf("Abu Dhabi Mall", "Yas Mall"), all.results.items.map { it.poiDetails.name }.sorted())
    }

    @Test
    fun `removing one entry from the search history keeps the others, clearing it empties it`() = runBlocking {
        val place = LocationId(Location(24.5, 54.4))
        repository.saveHint(CategoryHint("Cafes", "coffee", null))
        repository.saveHint(LocationHint(place))
        // Removing by the location's id drops only the location hint, so the first emission of
        // historyChanges holds just the category hint.
        historyStore.removePin(place)
        assertEquals(listOf<SearchHint>(CategoryHint("Cafes", "coffee", null)), historyStore.historyChanges.first())
        historyStore.clearHistory()
        assertEquals(emptyList<SearchHint>(), historyStore.historyChanges.first())
    }
}
