package com.syriren.makani.search

import android.app.Application
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.LocationHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.text.SearchResultsResourceMessages
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.Retry
import com.syriren.makani.searchresults.SearchResultsPresenter
import com.syriren.makani.searchresults.SearchResultsUiModel
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.stubserver.StubServer
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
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

// The rules the search jobs rest on, on the app's SearchRepositoryImpl (as the Dagger component builds it) against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    private val server = StubServer.start()
    private val offline = AtomicBoolean(false)
    private val context = RuntimeEnvironment.getApplication()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val historyStore = SearchHistoryStore(database, Dispatchers.Unconfined, Clock.systemUTC())
    private val url = Provider { server.url.toHttpUrl() }
    private val api = NetworkModule_ProvideApiRetrofitFactory(NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, url), {
        OkHttpClient.Builder().addInterceptor(Interceptor { if (offline.get()) throw IOException("offline") else it.proceed(it.request()) }).build()
    }, url).get()
    private val repository = InfrastructureModule_ProvideSearchRepositoryFactory(
        { PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver) }, { NetworkModule_ProvidePlacesServiceFactory { api }.get() },
        { historyStore }, { CategoryStore(database, Dispatchers.Unconfined, Clock.systemUTC()) },
    ).get()
    private val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.7), Zoom(12f))

    @After fun stop() = server.stop()

    private fun SearchResultsPresenter.run(event: LoadEvent.InitialResults? = null, until: (SearchResultsUiModel) -> Boolean) = runBlocking {
        withTimeout(15_000) { transform(flow { emit(event ?: Retry); awaitCancellation() }).first(until) }
    }

    @Test
    fun `search this area that fails offline, with nothing kept locally, keeps the list with a message, and Retry repeats it`() {
        val presenter = SearchResultsPresenter(repository, MapEvents(), Duration.ofMillis(10), Duration.ofHours(1), SearchResultsResourceMessages(context))
        offline.set(true)
        val failed = presenter.run(LoadEvent.InitialResults("mall", bounds, SearchMode.InArea)) { it.promptMessage != null }
        assertEquals("Search in this area failed.", failed.promptMessage)

        offline.set(false)
        val retried = presenter.run { it.results.items.isNotEmpty() }
        assertEquals(listOf("Abu Dhabi Mall", "Yas Mall"), retried.results.items.map { it.poiDetails.name }.sorted())
    }

    @Test
    fun `removing one entry from the search history keeps the others, clearing it empties it`() = runBlocking {
        val place = LocationId(Location(24.5, 54.4))
        repository.saveHint(CategoryHint("Cafes", "coffee", null))
        repository.saveHint(LocationHint(place))
        historyStore.removePin(place)
        assertEquals(listOf<SearchHint>(CategoryHint("Cafes", "coffee", null)), historyStore.historyChanges.first())
        historyStore.clearHistory()
        assertEquals(emptyList<SearchHint>(), historyStore.historyChanges.first())
    }
}
