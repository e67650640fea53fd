/*
 * Wires the map, places, favourites and search repositories by hand from the app's generated
 * factories, against a StubServer and the app's SQL database. It then drives DirectionsPresenter,
 * DirectionSearchPresenter and NavigationPresenter from start to end. The run extension pushes
 * events into a replaying shared flow, collects the presenter's transform and returns the first
 * model a predicate accepts. Predicates can emit follow-up events, which is how tests send Search,
 * Navigate or Continue once an earlier model shows up. The init block sets the user's location and
 * stores both places before any test, and the navigation tests start from a route that
 * DirectionsPresenter produced.
 */
package com.syriren.makani.directions

import android.app.Application
import arrow.core.Either
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsPresenterMapModelsClosure1x1
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.Header
import com.syriren.makani.directionsearch.LoadEvent
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.MyLocation
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.directionsearch.SaveHistory
import com.syriren.makani.directionsearch.Search
import com.syriren.makani.directionsearch.SearchResultsEvent
import com.syriren.makani.directionsearch.SearchResultsUiModel
import com.syriren.makani.directionsearch.SelectDestination
import com.syriren.makani.domain.icon.ResourceIcon
import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.domain.navigation.StopDirection
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.infrastructure.MapRepositoryImpl
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflineModeRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOfflineRouterFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSystemClockFactory
import com.syriren.makani.integration.SystemLocaleProvider_Factory
import com.syriren.makani.integration.validation.InvalidDirectionsResourceReasons_Factory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory
import com.syriren.makani.navigation.presenter.ContinueEvent
import com.syriren.makani.navigation.presenter.NavigateEvent
import com.syriren.makani.navigation.presenter.NavigationEvent
import com.syriren.makani.navigation.presenter.NavigationPresenter
import com.syriren.makani.navigation.presenter.NavigationUiModel
import com.syriren.makani.navigation.presenter.StopProximityEvent
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideNavigationServiceFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.service.mapbox.MapboxClient
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.util.UuidFactory
import com.syriren.presentation.Presenter
import com.syriren.stubserver.StubServer
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/**
 * Directions through the presenter, stop search and restore and the navigation presenter,
 * on the app's repositories against the stand-in server and the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteJobsTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val url = Provider { server.url.toHttpUrl() }
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
    /**
     * This Retrofit instance backs the places and favourites services; the map repository uses its
     * own Mapbox and navigation builders.
     */
    private val api = NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One Android store feeds both the offline-mode store and the app configuration store used by
     * the favourites repository.
     */
    private val androidStore = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory` { context }
    private val mapRepository = MapRepositoryImpl(
        MapboxClient(server.url.toHttpUrl(), "token", NetworkModule_ProvideMapboxServiceFactory(
            NetworkModule_ProvideMapboxRetrofitFactory(base, IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory({ OkHttpClient() }, { "token" }), url)).get()),
        SystemLocaleProvider_Factory { context }.get(),
        Dispatchers.IO,
        IntegrationModule_Companion_ProvideOfflineRouterFactory({ context }, InfrastructureModule_ProvideOfflineModeRepositoryFactory(
            `AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`(androidStore),
            IntegrationModule_Companion_ProvideSystemClockFactory.create(),
        ), { moshi }).get(),
        NetworkModule_ProvideNavigationServiceFactory(NetworkModule_ProvideNavigationApiRetrofitFactory(base, { OkHttpClient() }, url)).get(),
        moshi,
    )

    /**
     * The driver is built from the application context, and every store below shares the database
     * on top of it. Places stored by one repository are therefore visible to the search and
     * favourites code.
     */
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val clock = Clock.systemUTC()
    /**
     * With Dispatchers.Unconfined, store work starts on the calling coroutine's thread rather than
     * being sent to another dispatcher.
     */
    private val poiStore = PoiStore(database, Dispatchers.Unconfined, clock, driver)
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { api }.get()
    private val poiRepository = PoiRepositoryImpl(poiStore, placesService)
    /**
     * The favourites store takes random UUIDs, the favourites service, the app configuration store
     * and the UTC clock.
     */
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, clock, object : UuidFactory { override fun nextUuid(): UUID = UUID.randomUUID() }),
        NetworkModule_ProvideFavoritesServiceFactory { api }.get(), `AndroidStoreModule_Bindings_ProvidesAppConfigurationStore$android_store_releaseFactory`(androidStore).get(), clock,
    )
    private val mapEvents = MapEvents()
    private val home = Location(24.4539, 54.3773)
    private val louvre = PoiId("auh-002")
    private val yasMall = PoiId("auh-003")
    private val reasons = InvalidDirectionsResourceReasons_Factory { context }.get()

    // Feeds the events to the presenter's transform and returns the first model that [until] accepts.
    // [until] may send further events.
    private fun <E : Any, M : Any> Presenter<E, M>.run(vararg events: E, until: MutableSharedFlow<E>.(M) -> Boolean): M = runBlocking {
        // Events sent before transform collects sit in the 64-slot replay cache, so the presenter
        // still sees them once it subscribes.
        val flow = MutableSharedFlow<E>(replay = 64, extraBufferCapacity = 64)
        events.forEach { flow.tryEmit(it) }
        // first() stops collecting as soon as a model matches. If none matches within 20 seconds,
        // withTimeout throws and the test fails.
        withTimeout(20_000) { transform(flow).first { flow.until(it) } }
    }

    init {
        mapEvents.state.value = home
        // Storing both places up front lets the presenters resolve names and phone numbers from
        // the store during the tests.
        runBlocking { listOf(louvre, yasMall).forEach { poiRepository.fetchPoi(it) } }
    }

    @After fun stop() {
        server.stop()
    }

    @Test fun `directions to a place go through the presenter, the map shows numbered stops and the other routes`() {
        val presenter = DirectionsPresenter(mapRepository, mapEvents, poiRepository, favoritesRepository, reasons)
        // Cycling directions to the Louvre; the run ends once the directions carry a Mapbox
        // response.
        val model = presenter.run(DirectionsEvent.Route(listOf(null, louvre), MotionType.Cycling)) { it.directions?.mapboxResponse != null }
        assertEquals(listOf("Louvre Abu Dhabi"), model.destinations.map { it.name })
        assertEquals(louvre, model.destinations.single().pinId)
        assertEquals(MotionType.Cycling, model.motionType)

        // Picking path 1 shows how the map model splits the selected route from the others.
        val selected = model.copy(selectedPathIndex = 1)
        val mapModel = runBlocking {
            // The map-model closure is called directly with the user's location as Right(home),
            // the model's destinations and directions, false, the model and the presenter, then
            // invoked with a bottom inset of 40.
            DirectionsPresenterMapModelsClosure1x1(Either.Right(home), selected.destinations, selected.directions, false, selected, presenter)
                .invoke(MapInsets(bottom = 40))
        }
        // Destinations are numbered from 1, so the only stop carries the Destination(1) icon.
        assertEquals(Either.Right(ResourceIcon.Destination(1)), mapModel.destinations.single().let { (it as com.syriren.makani.domain.navigation.Stop).pin.icon })
        assertEquals(selected.directions!!.paths[1], mapModel.selectedPath)
        // Every path except the selected one becomes an alternative, so here only path 0 remains.
        assertEquals(listOf(selected.directions!!.paths[0]), mapModel.alternativePaths)
        assertEquals(40, mapModel.insets.bottom)
    }

    @Test fun `restored stops resolve places and locations, and a missing stop stands for my location`() {
        val presenter = DirectionsPresenter(mapRepository, mapEvents, poiRepository, favoritesRepository, reasons)
        val gym = Location(24.45, 54.35)
        // A null entry restores as the user's location. A LocationId takes its coordinate string
        // as its name, and a PoiId takes the name stored in init.
        val model = presenter.run(DirectionsEvent.RestoreStops(listOf(null, LocationId(gym), louvre))) { it.stops.size == 3 }
        assertEquals(Either.Left(DirectionsUiModel.UserLocation), model.stops[0])
        assertEquals(gym.toCoordinateString(), model.stops[1].getOrNull()!!.name)
        assertEquals("Louvre Abu Dhabi", model.stops[2].getOrNull()!!.name)
    }

    @Test fun `a stop is searched by name or coordinates, with my location and recent places on an empty query`() {
        val repository = InfrastructureModule_ProvideSearchRepositoryFactory({ poiStore }, { placesService },
            { SearchHistoryStore(database, Dispatchers.Unconfined, clock) }, { CategoryStore(database, Dispatchers.Unconfined, clock) }).get()
        val bounds = Bounds(Location(24.6, 54.3), Location(24.4, 54.7), Zoom(12f))
        // A new presenter is built for each query so that no results or actions carry over between
        // them.
        fun presenter() = DirectionSearchPresenter(repository, poiRepository, mapEvents, Duration.ofMillis(50))

        // The predicate waits for a settled, non-empty result list; the stored place must then
        // come with a distance.
        val found = presenter().run<SearchResultsEvent, SearchResultsUiModel>(LoadEvent.InitialResults("Yas", bounds)) { it.results.state == null && it.results.items.isNotEmpty() }
        val place = found.results.items.filterIsInstance<PlaceResult>().first { it.poiId == yasMall }
        assertTrue(place.distance != null)

        val coordinates = LocationResult(Location(24.47, 54.37))
        // A coordinate query yields a LocationResult as the first item. Search is sent once, when
        // that item appears and no action is pending, and the run ends when the search action is
        // set to that result.
        val picked = presenter().run<SearchResultsEvent, SearchResultsUiModel>(LoadEvent.InitialResults("24.47,54.37", bounds)) { model ->
            if (model.results.items.firstOrNull() == coordinates && model.searchAction.peek() == null) tryEmit(Search)
            model.searchAction.peek() != null
        }
        assertEquals(coordinates, picked.searchAction.consume())

        // SaveHistory is sent before an empty query, so the fixed rows SelectDestination,
        // MyLocation and Header come first and the saved place follows at index 3.
        val recent = presenter().run<SearchResultsEvent, SearchResultsUiModel>(SaveHistory(yasMall), LoadEvent.InitialResults("", bounds)) { it.results.items.isNotEmpty() }
        assertEquals(listOf(SelectDestination, MyLocation, Header), recent.results.items.take(3))
        assertEquals(yasMall, (recent.results.items[3] as PlaceResult).poiId)
    }

    @Test fun `navigation reuses the directions, reroutes from where the user went off route, and points to the next stop`() {
        // Driving directions to the mall come first; Navigate is sent once the Mapbox response
        // arrives, and the resulting route is consumed.
        val route = DirectionsPresenter(mapRepository, mapEvents, poiRepository, favoritesRepository, reasons)
            .run(DirectionsEvent.Route(listOf(null, yasMall), MotionType.Driving)) { model ->
                if (model.directions?.mapboxResponse != null && model.openNavigation.peek() == null) tryEmit(DirectionsEvent.Navigate)
                model.openNavigation.peek() != null
            }.openNavigation.consume()!!
        val uuid = route.directionsUuid!!
        // The NavigateEvent carries over the route's stops, motion type, uuid, selected path and
        // start-from-user flag.
        val navigate = NavigateEvent(route.pinIds, route.motionType, uuid, route.selectedPathIndex, isUserLocationSourcePoint = route.startsWithCurrentUserLocation)
        val presenter = NavigationPresenter(mapEvents, mapRepository, poiRepository, favoritesRepository)

        // Navigation must reuse the directions uuid and read the phone number from the stored
        // place; its single pin is numbered 1.
        val started = presenter.run<NavigationEvent, NavigationUiModel>(navigate) { !it.isLoading && it.pins.isNotEmpty() }
        assertEquals(uuid, started.uuid)
        assertEquals("+97125650000", started.destinationPhoneNumber)
        assertEquals(Either.Right(ResourceIcon.Destination(1)), started.pins.single().icon)

        // A position and bearing off the route, with the start-from-user flag cleared, are sent
        // after the normal start. The run waits for a uuid different from the first, which means
        // new directions were fetched.
        val offRoute = navigate.copy(locationAndBearing = Location(24.46, 54.40) to Bearing(90.0, 5.0), isUserLocationSourcePoint = false)
        val rerouted = NavigationPresenter(mapEvents, mapRepository, poiRepository, favoritesRepository)
            .run<NavigationEvent, NavigationUiModel>(navigate, offRoute) { it.uuid != null && it.uuid != uuid }
        assertEquals(false, rerouted.error)

        // The stop lies east of the user: heading north it is on the right, heading south on the left.
        val north = presenter.run<NavigationEvent, NavigationUiModel>(StopProximityEvent(yasMall, Bearing(0.0, 1.0))) { it.nextStopDirection != null }
        assertEquals(StopDirection.Right, north.nextStopDirection)
        val south = mutableListOf<StopDirection?>()
        // Records each change of the next-stop direction. Continue is sent once Left appears, and
        // the run ends when it has cleared back to null. The first null models are not recorded
        // because they equal lastOrNull() on an empty list.
        presenter.run<NavigationEvent, NavigationUiModel>(StopProximityEvent(yasMall, Bearing(180.0, 1.0))) { model ->
            if (model.nextStopDirection != south.lastOrNull()) south += model.nextStopDirection
            if (model.nextStopDirection == StopDirection.Left) tryEmit(ContinueEvent)
            south.size == 2 && model.nextStopDirection == null
        }
        assertEquals(listOf(StopDirection.Left, null), south)
    }

    @Test fun `with the routing server gone navigation keeps the cached route and flags the retry`() {
        // A walking route to the Louvre is fetched first, so its uuid points to directions the
        // repository has kept.
        val uuid = DirectionsPresenter(mapRepository, mapEvents, poiRepository, favoritesRepository, reasons)
            .run(DirectionsEvent.Route(listOf(null, louvre), MotionType.Walking)) { it.directions?.mapboxResponse != null }
            .directions!!.mapboxResponse!!.uuid
        server.stop()
        // With the server gone, navigation still returns a Mapbox response under the same uuid,
        // with error set and a single pin.
        val model = NavigationPresenter(mapEvents, mapRepository, poiRepository, favoritesRepository)
            .run<NavigationEvent, NavigationUiModel>(NavigateEvent(listOf(louvre), MotionType.Walking, uuid, 0, isUserLocationSourcePoint = false)) { it.mapboxResponse != null }
        assertEquals(uuid, model.uuid)
        assertTrue(model.error)
        assertNotEquals(null, model.pins.singleOrNull())
    }
}
