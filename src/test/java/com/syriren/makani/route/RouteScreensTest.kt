package com.syriren.makani.route

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.cash.inject.inflation.InflationInjectFactory
import arrow.core.nonEmptyListOf
import com.syriren.makani.R
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.domain.directions.InvalidDirectionsReasons
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideSearchRepositoryFactory
import com.syriren.makani.infrastructure.MapRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapModeButton
import com.syriren.makani.map.MapModeButton_InflationFactory
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.map.MapPresenter
import com.syriren.makani.map.MapView
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.DirectionsMapInteractor
import com.syriren.makani.map.interactors.NavigationPointsMapInteractor
import com.syriren.makani.map.interactors.directions.DirectionsInteractor
import com.syriren.makani.map.router.OfflineRouter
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
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.SearchHistoryStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.util.UuidFactory
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator
import java.io.File
import java.nio.file.Files
import java.util.Locale
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Job 19 through the screens, inflated by the Navigator with the factories the Dagger component gives
 * MainActivity, on the app's repositories against the stand-in server and a map view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class RouteScreensTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val url = Provider { server.url.toHttpUrl() }
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, url)
    private val api = NetworkModule_ProvideApiRetrofitFactory(base, { OkHttpClient() }, url).get()
    private val routes: File = Files.createTempDirectory("routes").toFile()
    private val offlineDisabled = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineModeRepository::class.java)) { _, _, _ ->
        flowOf<OfflineModeState>(OfflineModeState.Disabled)
    } as OfflineModeRepository
    private val mapRepository = MapRepositoryImpl(
        MapboxClient(server.url.toHttpUrl(), "token", NetworkModule_ProvideMapboxServiceFactory(
            NetworkModule_ProvideMapboxRetrofitFactory(base, IntegrationModule_Companion_ProvideOkHttpMapboxClientFactory({ OkHttpClient() }, { "token" }), url)).get()),
        object : LocaleProvider {
            override val primaryLocales = nonEmptyListOf(Locale.ENGLISH)
            override val fallbackLocales = nonEmptyListOf(Locale.ENGLISH)
        },
        Dispatchers.IO,
        OfflineRouter(Dispatchers.IO, offlineDisabled, { File(routes, it) }, moshi),
        NetworkModule_ProvideNavigationServiceFactory(NetworkModule_ProvideNavigationApiRetrofitFactory(base, { OkHttpClient() }, url)).get(),
        moshi,
    )
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { activity.application }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val clock = Clock.systemUTC()
    private val poiStore = PoiStore(database, Dispatchers.Unconfined, clock, driver)
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { api }.get()
    private val poiRepository = PoiRepositoryImpl(poiStore, placesService)
    private val configurationStore = object : AppConfigurationStore {
        override suspend fun setMapMode(mode: MapMode) {}
        override fun observeMapMode() = MutableStateFlow<MapMode?>(null)
        override fun observeAppVersion() = emptyFlow<AppVersion?>()
        override suspend fun setLastUpdated(lastUpdated: Instant) {}
        override suspend fun getLastUpdated(): Instant = Instant.EPOCH
        override suspend fun getDeviceId() = "device"
        override suspend fun setAppVersion(newVersion: AppVersion) {}
    }
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, clock, object : UuidFactory { override fun nextUuid(): UUID = UUID.randomUUID() }),
        NetworkModule_ProvideFavoritesServiceFactory { api }.get(), configurationStore, clock,
    )
    private val searchRepository = InfrastructureModule_ProvideSearchRepositoryFactory({ poiStore }, { placesService },
        { SearchHistoryStore(database, Dispatchers.Unconfined, clock) }, { CategoryStore(database, Dispatchers.Unconfined, clock) }).get()
    private val configuration = AppConfigurationRepositoryImpl(configurationStore)
    private val mapPresenter = MapPresenter(configuration, MapSourceRepositoryImpl(AndroidRemoteConfig(), moshi))
    private val mapEvents = MapEvents()
    private val mapView = MapView(activity, null, mapEvents, ActivityLifecycleRegistry(), Provider { mapPresenter })
    private val reasons = object : InvalidDirectionsReasons {
        override val missingOrigin = ""
        override val missingDestination = ""
        override val tooFar = "too far"
        override val noRoute = "no route"
        override val unknownFailure = ""
        override fun generalReason() = "general"
    }
    private val louvre = PoiId("auh-002")
    private val yasMall = PoiId("auh-003")

    /** MainActivity's setup: the map under the screens' container, the screens inflated by their factories. */
    private fun start(key: DirectionsScreenKey): Backstack {
        val directions = Provider { DirectionsPresenter(mapRepository, mapEvents, poiRepository, favoritesRepository, reasons) }
        val directionsMap = Provider<DirectionsInteractor> { DirectionsMapInteractor(mapView) }
        activity.layoutInflater.factory2 = InflationInjectFactory(
            mapOf(
                DirectionsScreen::class.java.name to DirectionsScreen_InflationFactory(directions, directionsMap),
                EditRouteScreen::class.java.name to EditRouteScreen_InflationFactory(directions, directionsMap),
                NavigationPoints::class.java.name to NavigationPoints_InflationFactory(directions),
                SearchStopScreen::class.java.name to SearchStopScreen_InflationFactory(
                    directions,
                    Provider { DirectionSearchPresenter(searchRepository, poiRepository, mapEvents, Duration.ofMillis(50)) },
                    Provider { NavigationPointsMapInteractor(mapView) },
                ),
                MapModeButton::class.java.name to MapModeButton_InflationFactory(Provider { MapModePresenter(configuration, Duration.ofMillis(10)) }),
                CenterLocationButton::class.java.name to CenterLocationButton_InflationFactory(Provider { CenterUserLocationMapInteractor(mapView) }),
            )
        )
        val container = FrameLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(mapView); addView(container) })
        // Without a location provider the attached map clears the user location: it is set after that
        shadowOf(Looper.getMainLooper()).idle()
        mapEvents.state.value = Location(24.4539, 54.3773)
        runBlocking { listOf(louvre, yasMall).forEach { poiRepository.fetchPoi(it) } }
        return Navigator.configure().install(activity, container, listOf(key))
    }

    @After fun stop() {
        // Detaching the screens releases the presenters they share (kept process-wide by key)
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        routes.deleteRecursively()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            check(System.currentTimeMillis() < end) { "timed out; on screen: ${nodes().flatMap(::texts)}" }
            Thread.sleep(10)
        }
    }

    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).flatMap(::tree)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun shown(text: String) = nodes().any { text in texts(it) }

    private val backstack get() = Navigator.getBackstack(activity)

    @Test fun `directions to a place show its route on the map with its summary, another motion type routes again`() {
        start(DirectionsScreenKey(louvre))
        lateinit var screen: DirectionsScreen
        waitUntil {
            screen = findScreen(activity.window.decorView) ?: return@waitUntil false
            screen.binding.cardView.visibility == View.VISIBLE
        }
        @Suppress("OPT_IN_USAGE")
        val engine = GlobalScope.async(Dispatchers.Main) { mapView.getEngine() }
        waitUntil { engine.isCompleted }
        @Suppress("OPT_IN_USAGE")
        waitUntil { engine.getCompleted().routeController.route.routeLine.routes.isNotEmpty() }
        assertTrue(screen.binding.distanceText.text.isNotBlank())
        assertTrue(shown("Louvre Abu Dhabi"))
        assertTrue(screen.binding.optionsBinding.drivingButton.isChecked)

        screen.binding.optionsBinding.walkingButton.performClick()
        waitUntil { (backstack.getHistory<Any>().last() as DirectionsScreenKey).motionType == MotionType.Walking }
    }

    private fun findScreen(view: View): DirectionsScreen? = when (view) {
        is DirectionsScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findScreen(view.getChildAt(it)) }
        else -> null
    }
}
