/*
 * Robolectric tests that drive the search screens on a real MapView, with the app's search
 * repository reaching the stub server through an OkHttp interceptor that records every request URL
 * and can fail calls as if offline. The screen factories reach the repository and the map view
 * through lambdas and Providers, so those fields are read only when a screen is inflated, after
 * construction has finished. Each test installs a key with show(), then polls views or Compose
 * semantics nodes with waitUntil until the expected text appears. Teardown closes the screens
 * before releasing the map, resets the feature flag strategy and stops the server.
 */
package com.syriren.makani.search

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Either
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.syriren.makani.R
import com.syriren.makani.common.feature.DefaultFlagsStrategy
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.details.AppScreens
import com.syriren.makani.discovery.DiscoveryScreen
import com.syriren.makani.discovery.DiscoveryScreen_InflationFactory
import com.syriren.makani.discovery.search.DiscoverySearchPresenter_Factory
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.integration.init.FeatureFlagInitializer
import com.syriren.makani.map.MapPresenter_Factory
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.MapBoundsMapInteractor
import com.syriren.makani.map.interactors.SearchMapInteractor
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.SearchResultsPresenter_Factory
import com.syriren.makani.testing.waitUntil
import com.syriren.makani.testing.waitUntilMapDrawingReleased
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.zhuinden.simplestack.navigator.Navigator
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/**
 * Suggestions, results and the search history through the search screens (SearchScreen, or DiscoveryScreen under Feature.Discovery, and
 * SearchResultsScreen), inflated by the Navigator with the factories the Dagger component gives MainActivity,
 * on the app's component (AppScreens) against the stand-in server, over a map looking at Abu Dhabi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1600dp") // tall, so that every row is laid out
class SearchScreensTest {
    /**
     * A fresh stub server for each test instance, stopped last in stop().
     */
    private val server = StubServer.start()
    /**
     * Read by the interceptor on every request, so setting it mid-test fails only the calls made
     * afterwards.
     */
    private val offline = AtomicBoolean(false)
    /**
     * The interceptor appends while the test thread reads in requested(); a copy-on-write list
     * lets both happen without locking.
     */
    private val requests = CopyOnWriteArrayList<HttpUrl>()
    /**
     * A 10 ms debounce, given to all three presenters, so typed text turns into a search quickly
     * enough for the polls.
     */
    private val debounce = { Duration.ofMillis(10) }
    /**
     * Each factory is keyed by its screen class's name; the presenters get the repository through
     * a lambda, which is read only when the presenter is created.
     */
    private val screens: AppScreens = AppScreens(server) {
        val c = component
        mapOf(
            SearchScreen::class.java.name to SearchScreen_InflationFactory(
                SearchPresenter_Factory({ repository }, c.mapEventsProvider, debounce, c.searchHintFactoryProvider), Provider { MapBoundsMapInteractor(mapView) },
            ),
            DiscoveryScreen::class.java.name to DiscoveryScreen_InflationFactory(
                DiscoverySearchPresenter_Factory({ repository }, c.mapEventsProvider, debounce, c.discoverySearchHintFactoryProvider),
                Provider { MapBoundsMapInteractor(mapView) },
            ),
            SearchResultsScreen::class.java.name to SearchResultsScreen_InflationFactory(
                SearchResultsPresenter_Factory({ repository }, c.mapEventsProvider, debounce, { Duration.ofSeconds(2) }, c.searchResultsResourceMessagesProvider),
                Provider { SearchMapInteractor(mapView) },
            ),
        )
    }
    private val activity = screens.activity
    private val app = screens.component

    // The app's search repository on its stores, over a network that can be switched off and records the requests
    private val api = NetworkModule_ProvideApiRetrofitFactory(app.baseRetrofitProvider, {
        // The URL is recorded before the offline check, so attempts made while offline still count
        // in requested().
        OkHttpClient.Builder().addInterceptor(Interceptor {
            requests += it.request().url
            // Throwing IOException fails the call as a network error before it reaches the server.
            if (offline.get()) throw IOException("offline") else it.proceed(it.request())
        }).build()
    }, app.baseUrlProvider)
    /**
     * Built once here and shared by all three screen factories, so history and places saved
     * through one screen are seen by the others.
     */
    private val repository: SearchRepository = InfrastructureModule_ProvideSearchRepositoryFactory(
        app.poiStoreProvider, NetworkModule_ProvidePlacesServiceFactory(api), app.searchHistoryStoreProvider, app.categoryStoreProvider,
    ).get()
    /**
     * The map is built by hand rather than from the component; the screens' map interactors wrap
     * this same view.
     */
    private val mapView: MapView = MapView(activity, null, app.mapEventsProvider.get(), ActivityLifecycleRegistry(),
        MapPresenter_Factory(app.appConfigurationRepositoryProvider, app.mapSourceRepositoryProvider))
    /**
     * Screens are shown in this container, which sits above the map in the content view.
     */
    private val container = FrameLayout(activity)
    private val map: MapboxMap

    /**
     * The engine is awaited before any test runs, so map is set and the camera placed before the
     * first screen appears.
     */
    init {
        // MainActivity's setup: the map under the screens' container; the map looks at Abu Dhabi
        activity.setContentView(FrameLayout(activity).apply { addView(mapView); addView(container) })
        @Suppress("OPT_IN_USAGE")
        val engine = GlobalScope.async(Dispatchers.Main) { mapView.getEngine() }
        waitUntil { engine.isCompleted }
        // getCompleted throws unless the deferred is complete; the waitUntil above makes sure it
        // is.
        map = @Suppress("OPT_IN_USAGE") engine.getCompleted().map
        // Zoom 10 around 24.49, 54.49 gives a visible region that the "search this area" test
        // later reads back.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.49, 54.49), 10.0))
    }

    /**
     * Screens are closed before waiting for map drawing to be released; the flag strategy is reset
     * because the Discovery test replaces it.
     */
    @After fun stop() {
        screens.close()
        waitUntilMapDrawingReleased()
        FeatureFlags.strategy = DefaultFlagsStrategy
        server.stop()
    }

    /**
     * A getter, so each call reads the Navigator's current backstack.
     */
    private val backstack get() = Navigator.getBackstack(activity)

    /**
     * Installs a history holding just this key, then waits for its view.
     */
    private inline fun <reified T : View> show(key: Any): T {
        Navigator.configure().install(activity, container, listOf(key))
        return screen()
    }

    // The screen on top once the Navigator has shown it
    private inline fun <reified T : View> screen(): T {
        // Polls until the container holds exactly one child and that child is a T; the cast below
        // then cannot fail.
        waitUntil { container.childCount == 1 && container.getChildAt(0) is T }
        return container.getChildAt(0) as T
    }

    /**
     * Only children the RecyclerView has laid out are returned, which is why the test config uses
     * a tall screen.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map(::getChildAt)

    /**
     * Each row gives the text of the first of these views it has; rows with none are dropped, so
     * headers such as "Categories" appear alongside entries.
     */
    private fun RecyclerView.texts(): List<String> = rows().mapNotNull { row ->
        listOf(R.id.name, R.id.hintText, R.id.name_text).firstNotNullOfOrNull { row.findViewById<TextView>(it)?.text?.toString() }
    }

    // The places the results list holds (the sheet shows the first of them)
    private fun RecyclerView.places() =
        (adapter as SearchResultsAdapter).currentList.mapNotNull { ((it as? Either.Right)?.value as? PlaceResult)?.poiDetails?.name }

    /**
     * The path must match exactly, with a leading slash, and each given parameter must equal its
     * value; extra parameters are ignored, so ("api/search", "q" to "mall") also matches an area
     * search.
     */
    private fun requested(path: String, vararg parameters: Pair<String, String>) =
        requests.any { it.encodedPath == "/$path" && parameters.all { (name, value) -> it.queryParameter(name) == value } }

    @Test
    fun `typing gives online suggestions, offline ones from the local places, and a typed location first`() {
        // An empty query shows the default sections before anything is typed.
        val screen = show<SearchScreen>(SearchScreenKey(""))
        val list = screen.binding.resultsList
        waitUntil(onTimeout = { "${list.texts()}" }) { list.texts().take(2) == listOf("Categories", "Recommended") }

        screen.binding.search.setText("Louvre")
        waitUntil(onTimeout = { "${list.texts()}" }) { list.texts() == listOf("Louvre Abu Dhabi", "Search for \"Louvre\"") }
        assertTrue(requested("api/search-suggestions", "q" to "Louvre"))

        // Typed coordinates put the location itself first, ahead of any suggestions.
        screen.binding.search.setText("24.5,54.4")
        waitUntil(onTimeout = { "${list.texts()}" }) { list.texts().firstOrNull() == "24.5,54.4" }

        // Offline the suggestions come from the places kept locally (the Louvre, kept from its online suggestion)
        offline.set(true)
        // The text changes after going offline, so a new search runs and goes to the local places.
        screen.binding.search.setText("Louvre Abu")
        waitUntil(onTimeout = { "${list.texts()}" }) { screen.binding.offlineModeHeader.isVisible && "Louvre Abu Dhabi" in list.texts() }

        // The keyboard's search action opens the results of the typed query
        screen.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The Query holds the typed text twice, as the key built by the search action.
        waitUntil { backstack.getHistory<Any>().last() == SearchResultsScreenKey(Query("Louvre Abu", "Louvre Abu")) }
    }

    @Test
    fun `a query opens its results, search this area narrows them to the map, and the query is kept in the history`() {
        val search = show<SearchScreen>(SearchScreenKey("mall"))
        waitUntil { search.binding.resultsList.texts().lastOrNull() == "Search for \"mall\"" }
        // The last row is the "Search for" entry checked just above.
        search.binding.resultsList.rows().last().performClick()
        waitUntil { backstack.getHistory<Any>().last() == SearchResultsScreenKey(Query("mall", "mall")) }

        val results = screen<SearchResultsScreen>()
        val list = results.binding.resultsList
        waitUntil(onTimeout = { "${list.places()}" }) { "The Dubai Mall" in list.places() }
        // Sorted, so the check does not depend on the order of the first two places.
        assertEquals(listOf("Abu Dhabi Mall", "Yas Mall"), list.places().take(2).sorted())

        results.binding.searchInArea.performClick()
        // The area searched is the map's visible region, less the camera padding the results left it: the malls around Abu Dhabi
        waitUntil(onTimeout = { "${list.places()} ${requests.last()}" }) {
            requested("api/search", "q" to "mall", "mode" to "area") && list.places().sorted() == listOf("Abu Dhabi Mall", "Yas Mall")
        }
        // The newest area request, whose bounds are compared with the map below.
        val area = requests.last { it.queryParameter("mode") == "area" }
        // Passing false keeps the camera padding in the region, matching the area sent; the values
        // are compared as exact doubles.
        val visible = map.projection.getVisibleRegion(false).latLngBounds
        assertEquals(listOf(visible.latNorth, visible.lonWest, visible.latSouth, visible.lonEast),
            listOf("leftTopLat", "leftTopLon", "rightBottomLat", "rightBottomLon").map { area.queryParameter(it)!!.toDouble() })

        // Back to the search: an empty query shows the categories and then the query, as a recent search
        results.binding.searchBar.root.performClick()
        val again = screen<SearchScreen>()
        again.binding.search.setText("")
        waitUntil(onTimeout = { "${again.binding.resultsList.texts()}" }) {
            again.binding.resultsList.texts().takeLast(2) == listOf("Recent", "mall")
        }
    }

    // The offline suggestions take the same path as SearchScreen's (SearchRepository.searchAreas): covered above
    @Test
    fun `under Feature Discovery the search key opens DiscoveryScreen with the history, the categories and suggestions`() {
        // Saved before the screen opens, so "Cafes" is already in the history when it first shows.
        runBlocking { repository.saveHint(CategoryHint("Cafes", "coffee", null)) }
        // The flags are read from the remote config, as MakaniApplication's FeatureFlagInitializer sets them
        FeatureFlagInitializer(object : RemoteConfig {
            override suspend fun getFeedbackSchema() = ""
            override suspend fun getSatelliteMapConfig() = ""
            override suspend fun getAnalyticsBackendUrl(): HttpUrl? = null
            override val updates = emptyFlow<Unit>()
            override fun getFeatureFlags() = listOf("feature_discoveryEnabled" to true)
        }).initialize(activity.application)

        // The same SearchScreenKey, but with the flag on it inflates DiscoveryScreen.
        show<DiscoveryScreen>(SearchScreenKey(""))
        waitUntil(onTimeout = ::onScreen) { shown("Recent") && shown("Cafes") }

        // The search field is the first semantics node that accepts SetText.
        val field = screens.nodes().first { SemanticsActions.SetText in it.config }
        // Focusing the field replaces the history with the categories, so "Cafes" disappears.
        field.config[SemanticsActions.RequestFocus].action!!()
        waitUntil(onTimeout = ::onScreen) { shown("Categories") && shown("Recommended") && !shown("Cafes") }

        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Louvre"))
        waitUntil(onTimeout = ::onScreen) { shown("Louvre Abu Dhabi") && shown("Search for \"Louvre\"") }
        assertTrue(requested("api/search-suggestions", "q" to "Louvre"))

        field.config[SemanticsActions.SetText].action!!(AnnotatedString("24.5,54.4"))
        waitUntil(onTimeout = ::onScreen) { shown("24.5,54.4") && !shown("Louvre Abu Dhabi") }
    }

    /**
     * True when any node's Text property holds exactly this string; nodes without text give an
     * empty list.
     */
    private fun shown(text: String) = screens.nodes().any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /**
     * The timeout message for the Discovery polls, listing every text on screen.
     */
    private fun onScreen() = "on screen: ${screens.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }}"
}
