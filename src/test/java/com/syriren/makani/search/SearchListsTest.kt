package com.syriren.makani.search

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Either
import com.syriren.makani.common.LoadingList
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.integration.text.SearchResultsResourceMessages
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.SearchResult
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.domain.search.SearchMode
import com.syriren.stubserver.StubServer
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

// The suggestion and results lists of the search screens, fed by SearchPresenter and SearchResultsPresenter over the app's repository and the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchListsTest {
    private val server = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val placesService = run {
        val url = Provider { server.url.toHttpUrl() }
        val base = NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, url)
        NetworkModule_ProvidePlacesServiceFactory { NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get() }.get()
    }
    private val repository = InfrastructureModule_ProvideSearchRepositoryFactory(
        { PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver) }, { placesService },
        { SearchHistoryStore(database, Dispatchers.Unconfined, Clock.systemUTC()) },
        { CategoryStore(database, Dispatchers.Unconfined, Clock.systemUTC()) },
    ).get()
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.6), Zoom(12f))

    @After fun stop() = server.stop()

    private fun hints(query: String): List<SearchItem> = runBlocking {
        val presenter = SearchPresenter(repository, MapEvents(), Duration.ofMillis(10), AndroidSearchHintFactory(context))
        withTimeout(15_000) {
            presenter.transform(flow { emit(SearchEvent.GetHints(query, bounds)); awaitCancellation() })
                .first { it.items.isNotEmpty() }.items
        }
    }

    // Rows are inflated under the app's theme, as the activity's.
    private val themed = ContextThemeWrapper(context, R.style.Theme_Makani)

    // Creates and binds a row for each item, as the RecyclerView does.
    private fun <T> RecyclerView.Adapter<*>.rows(items: List<T>): List<RecyclerView.ViewHolder> {
        @Suppress("UNCHECKED_CAST") val adapter = this as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return items.indices.map { adapter.createViewHolder(FrameLayout(themed), adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) } }
    }

    private fun rows(items: List<SearchItem>, clicked: MutableList<SearchItem>): List<RecyclerView.ViewHolder> =
        SearchHintAdapter(LayoutInflater.from(themed)) { clicked += it }.apply { submitList(items) }.rows(items)

    private val RecyclerView.ViewHolder.texts: List<String>
        get() = listOf(R.id.name, R.id.hintText, R.id.name_text, R.id.address_text).mapNotNull { itemView.findViewById<TextView>(it)?.text?.toString() }

    @Test
    fun typedQueryCoordinatesAndEmptyQueryShowTheirRowsAndATapHandsOnTheHint() {
        val clicked = mutableListOf<SearchItem>()
        val typed = rows(hints("Louvre"), clicked)
        val place = typed.filterIsInstance<PoiHintViewHolder>().first()
        assertEquals(listOf("Louvre Abu Dhabi"), place.texts)
        assertEquals(listOf("Search for \"Louvre\""), typed.last().texts)
        place.itemView.performClick()
        typed.last().itemView.performClick()
        assertEquals(listOf(place.poiHint, (typed.last() as QueryHintViewHolder).queryHint), clicked)

        assertEquals(listOf("24.5,54.4"), rows(hints("24.5,54.4"), clicked).first().texts)

        val empty = rows(hints(""), clicked)
        assertEquals(listOf("Categories", "Recommended"), empty.take(2).flatMap { it.texts })
    }

    @Test
    fun searchResultsShowPlaceRowsAndATapHandsOnThePlace() = runBlocking<Unit> {
        val presenter = SearchResultsPresenter(repository, MapEvents(), Duration.ofMillis(10), Duration.ofHours(1), SearchResultsResourceMessages(context))
        val results = withTimeout(15_000) {
            presenter.transform(flow { emit(LoadEvent.InitialResults("Louvre", bounds, SearchMode.Standard)); awaitCancellation() })
                .first { it.results.items.isNotEmpty() }.results
        }
        val clicked = mutableListOf<PlaceResult>()
        val adapter = SearchResultsAdapter(LayoutInflater.from(themed), { clicked += it })
        val items: List<Either<LoadingList.State, SearchResult>> = results.toEitherList()
        adapter.submitList(items)
        val rows = adapter.rows(items)
        val place = rows.first { it.itemView.findViewById<TextView>(R.id.name_text) != null }
        assertEquals("Louvre Abu Dhabi", place.texts.first())
        place.itemView.performClick()
        assertEquals(results.items.take(1), clicked)
    }
}
