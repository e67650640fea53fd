/*
 * Runs the real map view and its engine under Robolectric against a stub server, an SQL store and
 * the app's configuration store, and checks what the map interactors draw and report. showNearby
 * wires the main screen's pipeline by hand: the camera's bounds feed GetNearbyPoisUseCase,
 * selections feed SelectionUseCase, their reducers fold into a MainUiModel, and its pins go to
 * NearbyMapInteractor on the main thread. All map work goes through onMain, which turns the
 * shadowed main looper until a coroutine on Dispatchers.Main completes; drawnPins polls the
 * engine's pin controller there. stop cancels the drawing job before the server goes down.
 */
package com.syriren.makani.map

import android.app.Application
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailabilityLight
import android.location.Location as AndroidLocation
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.domain.configuration.MapMode as ConfiguredMapMode
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.poi.PoiType
import arrow.core.Either
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.main.SelectLocationEvent
import com.syriren.makani.main.SelectPoiEvent
import com.syriren.makani.main.internal.SelectionUseCase
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.util.UuidFactory
import java.util.UUID
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.main.GetNearbyPoisEvent
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.internal.GetNearbyPoisUseCase
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.NearbyMapInteractor
import com.syriren.makani.map.interactors.PinMapModel
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import com.syriren.makani.main.SelectionEvent
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/** Browsing, tapping and centring on the map itself: the map view with its engine, nearby pins, selecting places, centring on the user's location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class MapEngineJobsTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    /**
     * The stub server's URL is wrapped in one Provider and given to both the base Retrofit and the
     * API Retrofit factory, so the places and favorites services below both talk to the stub
     * server.
     */
    private val retrofit = Provider { server.url.toHttpUrl() }.let { url ->
        NetworkModule_ProvideApiRetrofitFactory(NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url), { OkHttpClient() }, url).get()
    }
    /**
     * One driver and one database back both the POI store and the favorites store, so places
     * fetched through one repository are stored in the same database the other uses.
     */
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { RuntimeEnvironment.getApplication() }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val poiRepository = PoiRepositoryImpl(
        PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver),
        NetworkModule_ProvidePlacesServiceFactory { retrofit }.get(),
    )

    // The app's configuration store, as the Dagger component provides it (process-wide: the map is put in the default mode)
    private val configurationStore =
        `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ RuntimeEnvironment.getApplication() }).get()
            .also { runBlocking { it.setMapMode(ConfiguredMapMode.Default) } }
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, Clock.systemUTC(), object : UuidFactory {
            // Random ids: no test here checks the ids of new favorites.
            override fun nextUuid(): UUID = UUID.randomUUID()
        }),
        NetworkModule_ProvideFavoritesServiceFactory { retrofit }.get(),
        configurationStore,
        Clock.systemUTC(),
    )
    private val mapPresenter = MapPresenter(
        AppConfigurationRepositoryImpl(configurationStore),
        MapSourceRepositoryImpl(AndroidRemoteConfig(), moshi),
    )
    /**
     * An app activity, created and resumed by setup, that hosts the map view.
     */
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val mapEvents = MapEvents()
    /**
     * Set as the activity's content so the view is attached to a window before its engine is asked
     * for below.
     */
    private val mapView = MapView(activity, null, mapEvents, ActivityLifecycleRegistry(), Provider { mapPresenter })
        .also { activity.setContentView(it) }

    /**
     * Set only by showNearby; in the centring test it stays null and stop has nothing to cancel.
     */
    private var drawing: Job? = null

    @After fun stop() {
        // The drawing gives back the draw lock that all map interactors share (process-wide) as its cancellation runs on the main looper
        drawing?.let { onMain { it.cancelAndJoin() } }
        server.stop()
    }

    /** Runs [block] on the main thread, letting the main looper run until it is done. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // The coroutine is only posted to the main looper, so the loop below must idle the looper
        // for it to run at all.
        val result = GlobalScope.async(Dispatchers.Main, block = block)
        // A wall-clock limit of 10 seconds, checked between idles; idleFor also moves the looper's
        // clock on by 10 ms each turn, so delay calls inside block make progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        }
        // Reached only after isCompleted is true, so getCompleted returns the value or rethrows
        // the block's failure.
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    /**
     * Declared after mapView, since property initializers run in order; each test instance waits
     * here for its own view's engine.
     */
    private val engine: MapEngine = onMain { mapView.getEngine() }

    private val nearby = NearbyMapInteractor(mapView)
    /**
     * Eight extra slots let tryEmit from the test thread succeed without suspending while the
     * selection pipeline is busy; with no replay, an event emitted before SelectionUseCase
     * subscribes is dropped.
     */
    private val selections = MutableSharedFlow<SelectionEvent>(extraBufferCapacity = 8)

    /** The main screen's pipeline: the map's bounds ask for nearby places, selections join them, the pins are drawn. */
    private fun showNearby(target: LatLng, zoom: Double) {
        onMain { engine.map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom)) }
        val reducers: List<Flow<suspend (MainUiModel) -> MainUiModel>> = listOf(
            GetNearbyPoisUseCase(poiRepository).transform(flow { emitAll(nearby.mapBounds()) }.map(::GetNearbyPoisEvent)),
            SelectionUseCase(poiRepository, favoritesRepository).transform(selections),
        )
        // Reducers from both use cases are applied to one running model in arrival order; the map
        // first gets the empty MainUiModel's pins, then each new model's pins.
        val models = reducers.merge().runningFold(MainUiModel()) { model, reducer -> reducer(model) }.map { PinMapModel(it.pins) }
        // Kept so stop can cancel it on the main looper.
        drawing = GlobalScope.launch(Dispatchers.Main) { nearby.handleFlow(models) }
    }

    /** The pins drawn on the map, once [until] holds for them. */
    private fun drawnPins(until: (Collection<Pin>) -> Boolean): Collection<Pin> = onMain {
        // Polls every 20 ms of looper time on the main thread and returns the pins held at the
        // moment the predicate first holds; a predicate that never holds fails through onMain's
        // time limit.
        while (!until(engine.pinController.pinsByAnnotationId.values)) delay(20)
        engine.pinController.pinsByAnnotationId.values
    }

    /**
     * The places around the camera are drawn as pins; a tap on a pin gives its place, which is then drawn
     * selected; a long press pins the location.
     */
    @Test fun `nearby places are drawn as pins, a tap selects one and a long press pins the location`() {
        // At street zoom the view shows about 1.5 km around the Louvre
        showNearby(LatLng(24.53377, 54.39824), 14.0)
        // Waits for auh-002 to be drawn, then checks that auh-007 and dxb-001 were not drawn with
        // it.
        val nearbyPins = drawnPins { pins -> pins.any { it.id == PoiId("auh-002") } }
        assertTrue(nearbyPins.none { it.id == PoiId("auh-007") || it.id == PoiId("dxb-001") })
        val louvre = nearbyPins.first { it.id == PoiId("auh-002") }
        // Both waiters start on the main thread before any click, and the 50 ms delay on the
        // looper gives them time to start collecting first.
        val tapped = GlobalScope.async(Dispatchers.Main) { nearby.onPoiClicks().first() }
        val pressed = GlobalScope.async(Dispatchers.Main) { nearby.onMapLongClicks().first() }
        onMain { delay(50) }

        // The click is given at the pin's own coordinates; the place under it comes back from
        // onPoiClicks as its PoiId.
        onMain { engine.map.onMapClick(LatLng(louvre.location.latitude, louvre.location.longitude)) }
        val id = onMain { tapped.await() }
        // The test plays the main screen's part, passing the tapped id on as a selection so
        // SelectionUseCase marks that pin selected.
        selections.tryEmit(SelectPoiEvent(id))

        assertEquals(PoiId("auh-002"), id)
        // Exactly one pin is selected, and it is the tapped one.
        assertTrue(drawnPins { pins -> pins.any { it.id == id && it.isSelected } }.count { it.isSelected } == 1)

        onMain { engine.map.onMapLongClick(LatLng(24.535, 54.4)) }
        val location = onMain { pressed.await() }
        selections.tryEmit(SelectLocationEvent(location))

        assertEquals(24.535, location.latitude, 0.0001)
        // single fails if the long press drew more than one custom location pin.
        val pinned = drawnPins { pins -> pins.any { it is CustomLocation } }.single { it is CustomLocation }
        assertEquals(location, pinned.location)
        // Zoomed out to the whole country no places are asked for: only the selections stay
        onMain { engine.map.moveCamera(CameraUpdateFactory.zoomTo(8.0)) }
        // Passes once every pin left is selected or a custom location, with the custom location
        // still among them.
        assertTrue(drawnPins { pins -> pins.all { it.isSelected || it is CustomLocation } }.any { it is CustomLocation })
    }

    /** Offline the places kept from before are drawn, a pin whose icon cannot load as the default pin. */
    @Test fun `offline the kept places are drawn as pins, with the default pin where the icon cannot load`() {
        // Fetched while the server is up, so auh-002 is kept in the POI store before the server is
        // stopped.
        runBlocking { poiRepository.fetchPoi(PoiId("auh-002")) }
        server.stop()
        showNearby(LatLng(24.53377, 54.39824), 14.0)
        val louvre = drawnPins { pins -> pins.any { it.id == PoiId("auh-002") } }.first { it.id == PoiId("auh-002") }
        // The pin's icon is the Left case holding its PoiType; the style image is looked up by
        // "poi_type_" plus that type's id.
        val image = "poi_type_" + ((louvre.icon as Either.Left<*>).value as PoiType).id
        // Loops until the style holds an image under that name; otherwise the test fails at
        // onMain's 10-second limit.
        onMain { while (engine.map.getStyle()!!.getImage(image) == null) delay(20) }
    }

    /** With the location permission granted, centring makes the camera follow the user's location. */
    @Test fun `centring on my location follows the user`() {
        // Both location permissions are granted up front, so enabling tracking does not ask for
        // them.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The app's merged manifest names the Play services version that the location engine checks; aapt's here does not
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        val locationManager = activity.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A simulated GPS position that the shadow LocationManager reports to its listeners.
        shadowOf(locationManager).simulateLocation(AndroidLocation(LocationManager.GPS_PROVIDER).apply {
            latitude = 24.45
            longitude = 54.38
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        val centre = CenterUserLocationMapInteractor(mapView)
        // Started before tracking is enabled, so the first location reported is the one awaited.
        val located = GlobalScope.async(Dispatchers.Main) { centre.userLocations().first() }

        onMain { centre.enableTracking(true) }

        assertEquals(Location(24.45, 54.38), onMain { located.await() })
        // Tracking also moves the camera onto the reported position, to within 0.001 degrees.
        assertEquals(24.45, engine.map.cameraPosition.target.latitude, 0.001)
        assertEquals(54.38, engine.map.cameraPosition.target.longitude, 0.001)
    }
}
