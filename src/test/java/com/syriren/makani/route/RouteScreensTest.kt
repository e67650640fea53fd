package com.syriren.makani.route

import android.app.Application
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailabilityLight
import android.widget.TextView
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.syriren.makani.map.interactors.NavigationMapInteractor
import com.syriren.makani.map.interactors.navigation.NavigationInteractor
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.navigation.NavigationScreen
import com.syriren.makani.navigation.NavigationScreenKey
import com.syriren.makani.navigation.NavigationScreen_InflationFactory
import com.syriren.makani.navigation.presenter.NavigationPresenter
import com.syriren.makani.customlocation.PickLocationScreen
import com.syriren.makani.customlocation.PickLocationScreen_InflationFactory
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.map.interactors.PickLocationInteractor
import com.syriren.makani.map.interactors.PickLocationMapInteractor
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.makani.R
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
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
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.testing.touch
import com.syriren.makani.testing.touchAt
import com.syriren.makani.testing.waitUntilMapDrawingReleased
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/**
 * Directions and route editing through the screens, inflated by the Navigator with the factories the Dagger component gives
 * MainActivity, on the app's repositories against the stand-in server and a map view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class RouteScreensTest {
    private val server = StubServer.start()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val url = server.url.toHttpUrl()
    private val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", activity.application) as DaggerMakaniComponent
    private val mapRepository = component.mapRepositoryProvider.get()
    private val poiRepository = component.poiRepositoryProvider.get()
    private val favoritesRepository = component.favoritesRepositoryProvider.get()
    private val searchRepository = component.searchRepositoryProvider.get()
    private val configuration = component.appConfigurationRepositoryProvider.get()
    private val mapPresenter = MapPresenter(configuration, MapSourceRepositoryImpl(AndroidRemoteConfig(), moshi))
    private val mapEvents = MapEvents()
    private val mapView = MapView(activity, null, mapEvents, ActivityLifecycleRegistry(), Provider { mapPresenter })
    private val reasons = component.invalidDirectionsResourceReasonsProvider.get()
    private val louvre = PoiId("auh-002")
    private val yasMall = PoiId("auh-003")

    /** MainActivity's setup: the map under the screens' container, the screens inflated by their factories. */
    private fun start(key: DirectionsScreenKey): Backstack {
        // Frames come as the clock moves on (a spinner's endless animation would ask for frames at one instant forever)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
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
                PickLocationScreen::class.java.name to PickLocationScreen_InflationFactory(directions, Provider<PickLocationInteractor> { PickLocationMapInteractor(mapView) }),
                NavigationScreen::class.java.name to NavigationScreen_InflationFactory(
                    Provider { NavigationPresenter(mapEvents, mapRepository, poiRepository, favoritesRepository) },
                    Provider<NavigationInteractor> { NavigationMapInteractor(mapView) },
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
        waitUntilMapDrawingReleased()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) =
        com.syriren.makani.testing.waitUntil(onTimeout = { "on screen: ${nodes().flatMap(::texts)}" }, condition = condition)

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
        // Laid out as a draw would (undrawn, Compose lays out again only on a size change: a lazy list's new items wait)
        is ViewRootForTest -> listOf(view.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode).flatMap(::tree)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun shown(text: String) = nodes().any { text in texts(it) }

    private fun SemanticsNode.clickable(): SemanticsNode = if (SemanticsActions.OnClick in config) this else parent!!.clickable()

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** Clicks the first [text] on screen, once the top screen is a [T]. */
    private inline fun <reified T> click(text: String, index: Int = 0) {
        waitUntil { backstack.getHistory<Any>().last() is T && nodes().count { text in texts(it) } > index }
        nodes().filter { text in texts(it) }[index].clickable().click()
    }

    private val backstack get() = Navigator.getBackstack(activity)

    @Test fun `directions to a place show its route on the map with its summary, another motion type routes again`() {
        start(DirectionsScreenKey(louvre))
        lateinit var screen: DirectionsScreen
        waitUntil {
            screen = find<DirectionsScreen>() ?: return@waitUntil false
            screen.binding.cardView.visibility == View.VISIBLE
        }
        val engine = engine()
        waitUntil { engine.routeController.route.routeLine.routes.isNotEmpty() }
        assertTrue(screen.binding.distanceText.text.isNotBlank())
        assertTrue(shown("Louvre Abu Dhabi"))
        assertTrue(screen.binding.optionsBinding.drivingButton.isChecked)

        screen.binding.optionsBinding.walkingButton.performClick()
        waitUntil { (backstack.getHistory<Any>().last() as DirectionsScreenKey).motionType == MotionType.Walking }
    }

    /** A touch on the middle of the other route's line selects it; walking too far is refused, and Start then stays off. */
    @Test @Config(qualifiers = "w411dp-h891dp")
    fun `a touch on the other route's line selects it, and a refused route cannot be started`() {
        val dubaiMall = PoiId("dxb-002")
        runBlocking { poiRepository.fetchPoi(dubaiMall) }
        start(DirectionsScreenKey(dubaiMall))
        val engine = engine()
        val routeLine = engine.routeController.route.routeLine
        waitUntil { routeLine.routes.size == 2 && find<DirectionsScreen>()?.binding?.cardView?.visibility == View.VISIBLE }
        val alternative = routeLine.routes[1]
        val points = LineString.fromPolyline(alternative.geometry()!!, 6).coordinates()
            .map { engine.map.projection.toScreenLocation(LatLng(it.latitude(), it.longitude())) }
        val (a, b) = points.zipWithNext().maxBy { (a, b) -> Math.hypot((b.x - a.x).toDouble(), (b.y - a.y).toDouble()) }
        mapView.touchAt((a.x + b.x) / 2, (a.y + b.y) / 2)
        waitUntil { routeLine.routes.first().geometry() == alternative.geometry() }

        find<DirectionsScreen>()!!.binding.optionsBinding.walkingButton.touch()
        waitUntil {
            (backstack.getHistory<Any>().last() as DirectionsScreenKey).motionType == MotionType.Walking && !backstack.isStateChangePending() &&
                find<DirectionsScreen>()!!.binding.distanceText.text.toString() == activity.getString(R.string.navigation_route_error)
        }
        val start = find<DirectionsScreen>()!!.binding.optionsBinding.navigateButton
        assertFalse(start.isEnabled)
        start.touch()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(10) }
        assertTrue(backstack.getHistory<Any>().last() is DirectionsScreenKey)
    }

    @Test fun `the route editor adds a stop from the search, moves one, removes one and hands the stops to the directions`() {
        start(DirectionsScreenKey(louvre))
        // Routed (the card shows before: its layout has it visible), the editor opens on the directions' presenter
        waitUntil { find<DirectionsScreen>()?.binding?.optionsBinding?.navigateButton?.isEnabled == true }
        backstack.goTo(EditRouteScreenKey(DirectionsScreenKey(louvre).stops.hashCode().toString()))
        val stops = { find<EditRouteScreen>()?.presenter?.models?.replayCache?.lastOrNull()?.stops.orEmpty().map { it.getOrNull()?.name } }
        // The editor shows the presenter's [count] stops, each with its remove icon
        val editorShows = { count: Int ->
            backstack.getHistory<Any>().last() is EditRouteScreenKey && stops().size == count && nodes().count { "Delete" in texts(it) } == count
        }

        waitUntil { editorShows(2) }
        click<EditRouteScreenKey>("Add stop")
        waitUntil { backstack.getHistory<Any>().last() is SearchStopScreenKey && nodes().any { SemanticsActions.SetText in it.config } }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Yas"))
        click<SearchStopScreenKey>("Yas Mall")
        waitUntil { editorShows(3) }
        assertEquals(listOf(null, "Louvre Abu Dhabi", "Yas Mall"), stops())

        // The Louvre's remove icon: the one in its line, once laid out
        fun centre(node: SemanticsNode) = node.boundsInRoot.center.y
        fun louvreRemove() = nodes().firstOrNull { "Louvre Abu Dhabi" in texts(it) && centre(it) > 0 }
            ?.let { louvre -> nodes().firstOrNull { "Delete" in texts(it) && Math.abs(centre(it) - centre(louvre)) < 1 } }
        // Yas Mall dragged above the Louvre: pressed on its line, moved up (less the touch slop), let go
        fun line(name: String) = nodes().firstOrNull { name in texts(it) && centre(it) > 0 }?.boundsInRoot?.center
        waitUntil { line("Yas Mall") != null && all(SearchStopScreen::class.java).isEmpty() } // back from the search: its screen gone
        val (x, from) = line("Yas Mall")!!.let { it.x to it.y }
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        val to = line("Louvre Abu Dhabi")!!.y - slop
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, step: Int) {
            MotionEvent.obtain(down, down + step * 16L, action, x, y, 0).also { find<EditRouteScreen>()!!.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, from, 0)
        // Just past the slop first: the drag takes the line under the finger there
        (listOf(from - slop - 1) + (1..4).map { from + (to - from) * it / 4 }).forEachIndexed { i, y -> touch(MotionEvent.ACTION_MOVE, y, i + 1) }
        touch(MotionEvent.ACTION_UP, to, 6)
        // The drop settled: the editor's lines in that order, by their items and on the screen
        fun listed(vararg names: String) = nodes().filter { node -> texts(node).any { it in names } }
            .let { lines -> lines.flatMap(::texts) == names.toList() && lines.sortedBy(::centre).flatMap(::texts) == names.toList() }
        waitUntil { editorShows(3) && stops() == listOf(null, "Yas Mall", "Louvre Abu Dhabi") && listed("Yas Mall", "Louvre Abu Dhabi") }

        waitUntil { louvreRemove() != null }
        louvreRemove()!!.clickable().click()
        waitUntil { editorShows(2) }
        click<EditRouteScreenKey>("DONE") // the button shows its caption in capitals
        waitUntil { backstack.getHistory<Any>().size == 1 }
        assertEquals(listOf(null, yasMall), (backstack.getHistory<Any>().single() as DirectionsScreenKey).stops)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test fun `navigation follows the locations by the stops in their order, reroutes off the route and finishes`() {
        // The device's locations, a second apart, through the OS's location provider (the map's and the navigation's engines take them)
        val gps = shadowOf(activity.getSystemService(LocationManager::class.java))
        fun send(latitude: Double, longitude: Double) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            gps.simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude; it.longitude = longitude; it.accuracy = 5F
                it.time = SystemClock.uptimeMillis(); it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(24.4539, 54.3773) // where the user is
        val engine = navigate(listOf(yasMall, louvre))
        @Suppress("OPT_IN_USAGE")
        val navigation = engine.navigationController.navigationDeferred.getCompleted()
        val model = { find<NavigationScreen>()!!.presenter.models.replayCache.lastOrNull() }
        fun route() = model()!!.let { DirectionsResponse.fromJson(it.mapboxResponse!!.value).routes()[it.selectedRouteIndex] }
        fun legs() = route().legs()!!
        // The navigation follows the model's route (on one screen, the one left behind gone)
        fun following() = all(NavigationScreen::class.java).size == 1 && model()?.mapboxResponse != null &&
            navigation.isRunning && navigation.route?.geometry() == route().geometry()
        // A location a second, as the device gives them, ten to each stretch of the leg: the screen sees each one's progress
        // (not only the last of a frame) and the map the user's location now and then; whether the stop's screen showed at each
        fun drive(leg: RouteLeg) = leg.steps()!!.flatMap { LineString.fromPolyline(it.geometry()!!, 6).coordinates() }.distinct()
            .let { points -> points.zipWithNext { a, b -> (0 until 10).map { a.latitude() + (b.latitude() - a.latitude()) * it / 10 to a.longitude() + (b.longitude() - a.longitude()) * it / 10 } }.flatten() + (points.last().latitude() to points.last().longitude()) }
            .map { send(it.first, it.second); shown("Paused") }

        // The route goes by the stops in their order: the first leg ends at Yas Mall
        fun firstStop() = model()!!.let { firstLegEnd(it.mapboxResponse!!.value, it.selectedRouteIndex) }
        waitUntil { following() }
        assertEquals(2, legs().size)
        assertTrue(firstStop().distanceTo(yasMallAt).meters < 50)
        val start = LineString.fromPolyline(legs()[0].steps()!![0].geometry()!!, 6).coordinates()[0]
        send(start.latitude(), start.longitude())
        waitUntil { activity.findViewById<TextView>(R.id.statusText)?.text?.isNotEmpty() == true }

        // Off the route the route is asked again from where the user is, by the same stops
        val uuid = model()!!.uuid
        send(24.40, 54.30)
        waitUntil { model()!!.uuid != uuid && following() }
        assertEquals(2, legs().size)
        assertTrue(firstStop().distanceTo(yasMallAt).meters < 50)

        // At the first stop the stop's screen comes; its Continue, touched, leads the navigation to the last stop alone
        drive(legs()[0])
        waitUntil { model()!!.nextStopDirection != null && shown("Paused") }
        val stops = { (backstack.getHistory<Any>().last() as NavigationScreenKey).stops }
        all(AbstractComposeView::class.java).map { it.getChildAt(0) as ViewRootForTest }.firstNotNullOf { root ->
            tree(root.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { "Continue" in texts(it) }?.clickable()?.boundsInRoot?.center
                ?.let { (root as View).touchAt(it.x, it.y) }
        }
        waitUntil { stops() == listOf(louvre) && following() && legs().size == 1 }

        // Driven to the end with no stop's screen on the way, the trip is completed; its exit goes back to the directions
        assertEquals(listOf(false), drive(legs()[0]).distinct())
        waitUntil { shown("You have completed your trip") }
        click<NavigationScreenKey>("EXIT") // the button shows its caption in capitals
        waitUntil { backstack.getHistory<Any>().last() is DirectionsScreenKey }
        assertEquals(DirectionsScreenKey(listOf(null, yasMall, louvre), MotionType.Driving), backstack.getHistory<Any>().single())
    }

    /** Navigates from the directions by the [stops], the map's location component standing in for the device's. */
    private fun navigate(stops: List<PoiId> = listOf(louvre, yasMall)): MapEngine {
        // The device's locations (fed by the test) and Mapbox's account stand in;
        // the app's merged manifest names the Play services version that the location engine checks, aapt's here does not
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        Mapbox.getInstance(activity, "token")
        // With the location permission the map activates its location component, which the navigation's camera follows
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        start(DirectionsScreenKey(listOf(null) + stops, MotionType.Driving))
        waitUntil { find<DirectionsScreen>()?.binding?.optionsBinding?.navigateButton?.isEnabled == true }
        val engine = engine()
        waitUntil { engine.map.locationComponent.isLocationComponentActivated() }
        find<DirectionsScreen>()!!.binding.optionsBinding.navigateButton.performClick()
        waitUntil { backstack.getHistory<Any>().last() is NavigationScreenKey && engine.navigationController.navigationDeferred.isCompleted }
        assertEquals(stops, (backstack.getHistory<Any>().last() as NavigationScreenKey).stops)
        return engine
    }

    @Test fun `navigation by several stops asks before it ends`() {
        navigate()
        waitUntil { find<NavigationScreen>()!!.presenter.models.replayCache.lastOrNull()?.mapboxResponse != null }
        // Back cancels the navigation; with a stop still ahead of the last one it asks whether to end it or skip the stop
        find<NavigationScreen>()!!.interceptBackPress()
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::nodes).orEmpty() }
        waitUntil { dialog().any { "End navigation" in texts(it) } }
        dialog().first { "End navigation" in texts(it) }.clickable().click()
        waitUntil { backstack.getHistory<Any>().last() is DirectionsScreenKey && find<NavigationScreen>() == null }
        assertEquals(DirectionsScreenKey(listOf(null, louvre, yasMall), MotionType.Driving), backstack.getHistory<Any>().last())
    }

    private val yasMallAt = Location(24.48837, 54.60848)

    /** Where the first leg of the [route]th route of the Mapbox directions [json] ends. */
    private fun firstLegEnd(json: String, route: Int = 0) = DirectionsResponse.fromJson(json).routes()[route].legs()!![0].steps()!!.last()
        .let { LineString.fromPolyline(it.geometry()!!, 6).coordinates().last() }.let { Location(it.latitude(), it.longitude()) }

    private fun engine(): MapEngine {
        @Suppress("OPT_IN_USAGE")
        val engine = GlobalScope.async(Dispatchers.Main) { mapView.getEngine() }
        waitUntil { engine.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return engine.getCompleted()
    }

    private fun <T : View> all(type: Class<T>, view: View = activity.window.decorView): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(type, view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The last [T] on screen (the screen coming in, while two are shown). */
    private inline fun <reified T : View> find(): T? = all(T::class.java).lastOrNull()
}
