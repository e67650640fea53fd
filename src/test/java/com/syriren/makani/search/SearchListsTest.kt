package com.syriren.makani.search

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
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
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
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

// The suggestion list of the search screen, fed by SearchPresenter over the app's repository and the stand-in server.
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

    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    @Test
    fun coordinatesAndCategoryHeaderRowsAndATapHandsOnTheHint() {
        val clicked = mutableListOf<SearchItem>()
        val location = LocationHintViewHolder(inflate(R.layout.view_holder_hint_location)) { clicked += it }
        location.bind(hints("24.5,54.4").first())
        assertEquals("24.5,54.4", location.itemView.findViewById<TextView>(R.id.hintText)!!.text.toString())
        location.itemView.performClick()
        assertEquals(listOf(LocationHint(Location(24.5, 54.4))), clicked)

        val header = HintHeaderViewHolder(inflate(R.layout.view_holder_hint_header))
        header.bind(hints("").first())
        assertEquals("Categories", (header.itemView as TextView).text.toString())
    }
}
