package com.syriren.makani.navigation

import android.app.Application
import android.app.PendingIntent
import android.location.Location as AndroidLocation
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.cash.inject.inflation.InflationInjectFactory
import arrow.core.nonEmptyListOf
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.syriren.makani.R
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.common.feature.FlagsStrategy
import com.syriren.makani.common.simplestack.history
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.MapRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.MapEngineProvider
import com.syriren.makani.map.interactors.NavigationMapInteractor
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.router.OfflineRouter
import com.syriren.makani.navigation.presenter.NavigationPresenter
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
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.util.UuidFactory
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import java.io.File
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock

/** Turn-by-turn navigation on screen (job 21): the route's progress, the arrival and finishing, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationScreenTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val url = Provider { server.url.toHttpUrl() }
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
    private val api = NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get()
    private val mapRepository = MapRepositoryImpl(
        MapboxClient(server.url.toHttpUrl(), "token", NetworkModule_ProvideMapboxServiceFactory(
            NetworkModule_ProvideMapboxRetrofitFactory(base, IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory({ OkHttpClient() }, { "token" }), url)).get()),
        object : LocaleProvider {
            override val primaryLocales = nonEmptyListOf(Locale.ENGLISH)
            override val fallbackLocales = nonEmptyListOf(Locale.ENGLISH)
        },
        Dispatchers.IO,
        OfflineRouter(Dispatchers.IO, proxy<OfflineModeRepository> { flowOf(OfflineModeState.Disabled) }, { File(it) }, moshi),
        NetworkModule_ProvideNavigationServiceFactory(NetworkModule_ProvideNavigationApiRetrofitFactory(base, { OkHttpClient() }, url)).get(),
        moshi,
    )
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { RuntimeEnvironment.getApplication() }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val poiRepository = PoiRepositoryImpl(
        PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), NetworkModule_ProvidePlacesServiceFactory { api }.get(),
    )
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, Clock.systemUTC(), object : UuidFactory { override fun nextUuid(): UUID = UUID.randomUUID() }),
        NetworkModule_ProvideFavoritesServiceFactory { api }.get(), proxy<AppConfigurationStore> { error("unused") }, Clock.systemUTC(),
    )
    private val mapEvents = MapEvents().also { it.state.value = Location(24.4539, 54.3773) }
    private val louvre = PoiId("auh-002")

    // Offline mode switched off: all the offline router asks.
    private inline fun <reified T> proxy(crossinline answer: () -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    // The map mode button (and its map presenter) is left out: its flag is off
    private val flags = FeatureFlags.strategy.also {
        FeatureFlags.strategy = object : FlagsStrategy {
            override fun isEnabled(feature: Feature) = feature != Feature.MapModes && feature.defaultValue
            override fun enabledFlow(feature: Feature) = emptyFlow<Boolean>()
        }
    }

    @After fun stop() {
        FeatureFlags.strategy = flags
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    @Test fun `the screen shows the route's progress from the fed locations, the arrival, and finishing goes back`() {
        runBlocking { poiRepository.fetchPoi(louvre) }
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val key = NavigationScreenKey(listOf(louvre), MotionType.Driving, null, 0, false, 1)
        val backstack = Navigator.configure().setStateChanger(StateChanger { _, done -> done.stateChangeComplete() })
            .install(activity, container, listOf(DirectionsScreenKey(louvre), key))

        // The map as MapView makes it, with the navigation taking its locations from the test
        Mapbox.getInstance(activity, "token")
        val mapView = MapView(activity, null, mapEvents, ActivityLifecycleRegistry(), { error("no presenter") })
        lateinit var map: MapboxMap
        mapView.getMapAsync { map = it; it.setStyle(Style.Builder()) }
        waitUntil { map.getStyle() != null }
        map.locationComponent.activateLocationComponent(
            LocationComponentActivationOptions.builder(activity, map.getStyle()!!).useDefaultLocationEngine(false).build()
        )
        val engine = MapEngine(mapView, map, map.getStyle()!!)
        val locations = FakeLocationEngine()
        engine.navigationController.prepare()
        runBlocking { engine.navigationController.navigationDeferred.await() }.locationEngine = locations
        val engines = object : MapEngineProvider {
            override suspend fun getEngine() = engine
            override fun engineFlow() = flowOf(engine)
        }

        val presenter = NavigationPresenter(mapEvents, mapRepository, poiRepository, favoritesRepository)
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                NavigationScreen::class.java.name to NavigationScreen_InflationFactory(Provider { presenter }, Provider { NavigationMapInteractor(engines) }),
                CenterLocationButton::class.java.name to CenterLocationButton_InflationFactory(Provider { CenterUserLocationMapInteractor(engines) }),
            )
        )
        val screen = LayoutInflater.from(KeyContextWrapper(activity, key))
            .inflate(R.layout.view_navigation_screen, container, false) as NavigationScreen
        container.addView(screen)

        // The route is loaded and navigation starts: the first instruction is shown
        val loading = { screen.findViewById<View>(R.id.navigationInfoLoading) }
        waitUntil { loading()?.visibility == View.GONE && locations.callback != null }
        val route = DirectionsResponse.fromJson(presenter.models.replayCache.last().mapboxResponse!!.value).routes()[0]
        val points = LineString.fromPolyline(route.geometry()!!, 6).coordinates()
        locations.send(points.first().latitude(), points.first().longitude())
        val instruction = { screen.findViewById<TextView>(R.id.statusText)?.text?.toString().orEmpty() }
        waitUntil { instruction().isNotEmpty() }

        // Driving to the end: the finished screen replaces the directions
        points.forEach { locations.send(it.latitude(), it.longitude()) }
        waitUntil { screen.findViewById<View>(R.id.center_location_button) != null }
        assertEquals(null, screen.findViewById<View>(R.id.statusText))

        // Back on the finished screen finishes navigation
        screen.interceptBackPress()
        waitUntil { backstack.history.size == 1 }
        assertEquals(DirectionsScreenKey(louvre), backstack.history.last())
    }

    private class FakeLocationEngine : LocationEngine {
        var callback: LocationEngineCallback<LocationEngineResult>? = null

        fun send(latitude: Double, longitude: Double) {
            val location = AndroidLocation("test").also { it.latitude = latitude; it.longitude = longitude; it.accuracy = 5F }
            callback?.onSuccess(LocationEngineResult.create(location))
            shadowOf(Looper.getMainLooper()).idle()
        }

        override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {}
        override fun requestLocationUpdates(request: LocationEngineRequest, callback: LocationEngineCallback<LocationEngineResult>, looper: Looper?) {
            this.callback = callback
        }
        override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {}
        override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) { this.callback = null }
        override fun removeLocationUpdates(pendingIntent: PendingIntent?) {}
    }
}
