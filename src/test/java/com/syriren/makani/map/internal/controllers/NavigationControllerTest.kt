/*
 * Builds MapRepositoryImpl from the app's generated Dagger factories, all pointed at a StubServer,
 * with Mapbox directions forced on through a replaced FeatureFlags strategy. The first test checks
 * that fetched directions carry the raw Mapbox response. The second feeds the route's own points
 * to NavigationController through FakeLocationEngine and checks that progress reaches arrival and
 * the location puck ends at the destination. The flag strategy is swapped in init and restored in
 * @After, where the server is also stopped. FakeLocationEngine keeps the single callback that
 * navigation registers, pushes each sent location to it, and idles the main looper after each one.
 */
package com.syriren.makani.map.internal.controllers

import android.app.Application
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailabilityLight
import android.content.Context
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideOfflineModeRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOfflineRouterFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSystemClockFactory
import com.syriren.makani.integration.SystemLocaleProvider_Factory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`
import org.robolectric.RuntimeEnvironment
import android.app.PendingIntent
import android.location.Location as AndroidLocation
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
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
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.common.feature.FlagsStrategy
import com.syriren.makani.domain.map.Directions
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.network.service.navigation.NavigationService
import com.syriren.makani.infrastructure.MapRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.navigation.ManeuverType
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMapboxServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.service.mapbox.MapboxClient
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Directions from Mapbox (the Mapbox path) and turn-by-turn navigation along them through NavigationController
 * and the navigation stand-in, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationControllerTest {
    /**
     * Started for each test instance; its URL is used both as the Retrofit base URL and by the
     * Mapbox client.
     */
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val url = Provider { server.url.toHttpUrl() }
    /**
     * The Mapbox HTTP client from the integration module, given a plain OkHttpClient and a fixed
     * token string.
     */
    private val mapboxHttp = IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory({ OkHttpClient() }, { "token" })
    private val context = Provider<Context> { RuntimeEnvironment.getApplication() }
    /**
     * Wires the repository as the Dagger graph does: the Mapbox service through Retrofit on the
     * server URL, the system locale, the IO dispatcher, and an offline router whose offline-mode
     * repository reads the app's Android store.
     */
    private val mapRepository = MapRepositoryImpl(
        MapboxClient(server.url.toHttpUrl(), "token", NetworkModule_ProvideMapboxServiceFactory(
            NetworkModule_ProvideMapboxRetrofitFactory(NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url), mapboxHttp, url)).get()),
        SystemLocaleProvider_Factory(context).get(),
        Dispatchers.IO,
        IntegrationModule_Companion_ProvideOfflineRouterFactory(context, InfrastructureModule_ProvideOfflineModeRepositoryFactory(
            `AndroidStoreModule_Bindings_ProvidesOfflineModeStore$android_store_releaseFactory`(`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`(context)),
            IntegrationModule_Companion_ProvideSystemClockFactory.create(),
        ), { moshi }).get(),
        // The routing server is not asked: these directions come from Mapbox
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationService::class.java)) { _, _, _ -> error("unused") } as NavigationService,
        moshi,
    )
    /**
     * The start and end points of the route requested in every test here.
     */
    private val home = Location(24.4539, 54.3773)
    private val louvre = Location(24.4672, 54.3988)
    /**
     * Property initializers run before the init block in declaration order, so this captures the
     * strategy in place before init replaces it.
     */
    private val flags = FeatureFlags.strategy

    init {
        FeatureFlags.strategy = object : FlagsStrategy {
            // Turns on UseMapboxDirections and leaves every other feature at its default value.
            override fun isEnabled(feature: Feature) = feature == Feature.UseMapboxDirections || feature.defaultValue
            // The flow never emits, so no flag can change while a test runs.
            override fun enabledFlow(feature: Feature) = emptyFlow<Boolean>()
        }
    }

    /**
     * FeatureFlags.strategy is global, so restoring it here keeps the override from reaching later
     * tests.
     */
    @After fun stop() {
        FeatureFlags.strategy = flags
        server.stop()
    }

    /**
     * Requests driving directions with no intermediate stops and a null last argument. The cast
     * fails the test with a ClassCastException if the repository returns anything other than
     * Success.
     */
    private fun mapboxDirections(): Directions = runBlocking {
        val response = mapRepository.fetchDirections(home, emptyList(), louvre, MotionType.Driving, null)
        (response as Response.Success).value
    }

    @Test fun `Mapbox directions come with the raw response to navigate with`() {
        val directions = mapboxDirections()

        val mapbox = directions.mapboxResponse!!
        // The route options keep the driving-traffic profile of the Mapbox request.
        assertEquals("driving-traffic", mapbox.routeOptions.profile)
        // The raw JSON must hold as many routes as there are paths in the parsed directions.
        assertEquals(directions.paths.size, DirectionsResponse.fromJson(mapbox.value).routes().size)
    }

    @Test fun `navigation follows the route's locations to the arrival`() = runBlocking {
        val directions = mapboxDirections()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app's merged manifest names the Play services version that the location engine checks; aapt's here does not
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        // Initializes the Mapbox singleton before any Mapbox view is built.
        Mapbox.getInstance(activity, "token")
        // The presenter provider throws, so the test fails if the view ever asks for a presenter;
        // the map and controller are driven directly instead.
        val mapView = MapView(activity, null, MapEvents(), ActivityLifecycleRegistry(), { error("no presenter") })
        mapView.setViewTreeLifecycleOwner(activity)
        lateinit var map: MapboxMap
        // The empty style is set inside the callback, so once the looper is idled both the map and
        // its style exist for the activation below.
        mapView.getMapAsync { map = it; it.setStyle(Style.Builder()) }
        shadowOf(Looper.getMainLooper()).idle()
        // Activation needs the loaded style; useDefaultLocationEngine(false) keeps the component
        // from starting an engine of its own.
        map.locationComponent.activateLocationComponent(
            LocationComponentActivationOptions.builder(activity, map.getStyle()!!).useDefaultLocationEngine(false).build()
        )
        // The controller shares the view and map with a RouteController.
        val controller = NavigationController(mapView, map, RouteController(mapView, map))
        controller.prepare()
        val locations = FakeLocationEngine()
        // The navigation is awaited after prepare, and its engine is replaced before navigation
        // starts, so the location request it makes reaches FakeLocationEngine.
        controller.navigationDeferred.await().locationEngine = locations

        // Runs startNavigation in its own coroutine, which is cancelled once arrival has been
        // checked.
        val navigation = launch {
            controller.startNavigation(directions.mapboxResponse!!, 0, MotionType.Driving)
        }
        // Subscribes before any location is sent, so no progress update is missed. It completes on
        // the first progress whose next step is Arrive or Unknown with under 30 m left.
        val arrival = async {
            controller.navigationUpdates().filterIsInstance<NavigationUpdate.Progress>()
                .first { it.nextStep.type in listOf(ManeuverType.Arrive, ManeuverType.Unknown) && it.remainingDistance.meters < 30 }
        }
        // runBlocking runs the launched coroutines on this thread only when it suspends, so these
        // yields let both register with the controller before any location is sent.
        repeat(10) { yield() }
        // Decodes the first route's geometry at precision 6 and sends every point in order; each
        // send idles the main looper, so one location is processed before the next.
        val route = DirectionsResponse.fromJson(directions.mapboxResponse!!.value).routes()[0]
        LineString.fromPolyline(route.geometry()!!, 6).coordinates().forEach { point ->
            locations.send(point.latitude(), point.longitude())
        }

        val progress = withTimeout(10_000) { arrival.await() }
        // The yields plus the comparison below require the puck to end within 0.0005 degrees of
        // the destination latitude.
        repeat(10) { yield() } // the puck takes the last location
        // For a route with no intermediate stops, the test expects one remaining waypoint at
        // arrival.
        assertEquals(1, progress.remainingWaypoints)
        assertEquals(louvre.latitude, map.locationComponent.lastKnownLocation!!.latitude, 0.0005)
        // Navigation is cancelled before shutdown, so the startNavigation coroutine has ended when
        // the controller shuts down.
        navigation.cancel()
        controller.shutdown()
    }
}

/** The device's locations, fed by the test (the main looper runs what each brings). */
internal class FakeLocationEngine : LocationEngine {
    /**
     * Holds the one callback registered through requestLocationUpdates; a later registration
     * replaces it, and removeLocationUpdates clears it.
     */
    var callback: LocationEngineCallback<LocationEngineResult>? = null

    /**
     * The location comes from provider "test" with accuracy 5. With no callback registered it is
     * dropped, but the main looper is still idled.
     */
    fun send(latitude: Double, longitude: Double) {
        val location = AndroidLocation("test").also { it.latitude = latitude; it.longitude = longitude; it.accuracy = 5F }
        callback?.onSuccess(LocationEngineResult.create(location))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * No last location is ever reported; the callback is never called.
     */
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {}
    /**
     * The looper argument is ignored: send calls the callback directly on the test's thread.
     */
    override fun requestLocationUpdates(request: LocationEngineRequest, callback: LocationEngineCallback<LocationEngineResult>, looper: Looper?) {
        this.callback = callback
    }
    /**
     * Requests that use a PendingIntent are ignored; only the callback form receives locations.
     */
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {}
    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) { this.callback = null }
    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {}
}
