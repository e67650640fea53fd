package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.syriren.makani.R
import com.syriren.makani.common.feature.DefaultFlagsStrategy
import com.syriren.makani.details.AppScreens
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.map.home.HomeMapPresenter_Factory
import com.syriren.makani.map.home.MapBoxHomeMapView
import com.syriren.makani.map.home.MapBoxHomeMapView_InflationFactory
import com.syriren.makani.domain.map.Location
import com.syriren.makani.home.presenter.HomePresenter_Factory
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Response
import kotlinx.coroutines.runBlocking
import com.syriren.makani.integration.init.FeatureFlagInitializer
import com.syriren.makani.testing.touch
import com.syriren.makani.testing.touchAt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration

/**
 * Finding or setting my home through the home screen, inflated as MainActivity's InflationInjectFactory inflates it, touched through the window, on the
 * Mapbox map that the remote config's Feature.NewHomeMapSource picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class HomeScreenTest {
    private val server = StubServer.start()
    private val screens = AppScreens(server) {
        val c = component
        // The two Durations are tens of milliseconds so the presenter's timed steps finish well
        // within the waits below.
        val presenter = HomePresenter_Factory(
            c.mapEventsProvider, c.homeRepositoryProvider, c.userRepositoryProvider, c.authorizationRepositoryProvider,
            c.invalidProposalResourceReasonsProvider, { Duration.ofMillis(50) }, { Duration.ofMillis(10) }, { workScheduler }, c.homeScreenResourceMessagesProvider
        )
        // Factories are looked up by the inflated view's class name, so each key is that class's
        // full name.
        mapOf(
            HomeScreen::class.java.name to HomeScreen_InflationFactory(presenter, SignInInterceptor_Factory(c.authorizationRepositoryProvider)),
            GoogleMapView::class.java.name to GoogleMapView_InflationFactory { ActivityLifecycleRegistry() },
            MapBoxHomeMapView::class.java.name to MapBoxHomeMapView_InflationFactory({ ActivityLifecycleRegistry() }, HomeMapPresenter_Factory(c.mapSourceRepositoryProvider)),
        )
    }
    /**
     * Taken from the same component as the screen, so the settings read here are the ones the
     * screen writes.
     */
    private val users = screens.component.userRepositoryProvider.get()

    // The flags from the remote config stand-in, as FeatureFlagInitializer sets them at the start: Feature.NewHomeMapSource
    // picks the Mapbox map, whose camera the stand-in renderer keeps (the Google one needs Play services)
    init { FeatureFlagInitializer(screens.component.remoteConfigProvider.get()).initialize(screens.activity.application) }

    @After
    fun stop() {
        // FeatureFlags.strategy is process-wide; resetting it keeps the flags set in init out of
        // the next test.
        FeatureFlags.strategy = DefaultFlagsStrategy
        // The screens close before the server stops, so none of their requests meet a stopped
        // server.
        screens.close()
        server.stop()
    }

    /** Opens HomeScreenKey as MainActivity does: the navigator inflates the screen and its map stub through the activity's inflater. */
    private fun show(): HomeScreen {
        // The screen waits for the profile, so sign in comes first.
        screens.signIn()
        waitUntil { Feature.NewHomeMapSource.isEnabled() } // once the remote config is fetched
        // Once the profile is in, the screen offers to add a home (the user has none yet)
        return screens.show<HomeScreen>(HomeScreenKey).also { screen -> waitUntil { screen.binding.menuButton.isShown } }
    }

    @Test
    fun `a house picked on the map is saved as my home, shown in the my-home panel, and removed`() {
        val screen = show()
        val binding = screen.binding
        // Moved over a street, the map sends the bounds it shows as its camera stops, and draws the houses there
        val mapView = screen.findViewById<View>(R.id.mapView) as MapBoxHomeMapView
        lateinit var map: MapboxMap
        mapView.getMapAsync { map = it; it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.4701, 54.3432), 17.0)) }
        // Houses appear only after the camera stop has fetched them for the new bounds.
        waitUntil { mapView.homeBySymbolId.isNotEmpty() }
        // A touch on the pin of the house west of the middle (the crosshair there goes back), where the map's projection puts it, selects it
        val house = mapView.homeBySymbolId.values.minBy { it.location.longitude }
        // The touch point comes from the map's own projection, so it follows whatever size and
        // zoom the map has.
        map.projection.toScreenLocation(LatLng(house.location.latitude, house.location.longitude)).let { mapView.touchAt(it.x, it.y) }
        waitUntil { binding.selectedHome.markAsHome.isShown }
        assertEquals(house.makaniAddress, binding.selectedHome.titleText.text.toString())

        binding.selectedHome.markAsHome.touch()
        waitUntil { binding.myHome.root.isShown && binding.changeHome.isShown }
        assertEquals(house.makaniAddress, binding.myHome.titleText.text.toString())
        // The home is checked on the server as well as in the panel.
        assertEquals(house.id, runBlocking { (users.fetchSettings() as Response.Success).value.home?.id })

        // Removing asks first
        binding.changeHome.touch()
        // getLatestDialog() can be null until the click has been handled, hence the wait before
        // the cast.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).touch()
        // With no home the screen offers to add one again.
        waitUntil { binding.menuButton.isShown }
        assertNull(runBlocking { (users.fetchSettings() as Response.Success).value.home })
    }

    @Test
    fun `my location is proposed on the Mapbox home map and followed until the new house is my home`() {
        val screen = show()
        val binding = screen.binding
        // The proposal is placed where the camera centres; 1e-6 degrees of latitude below is about
        // 0.11 m.
        val here = Location(24.4539, 54.3773)
        (screen.findViewById<View>(R.id.mapView) as MapBoxHomeMapView).getMapAsync {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(here.latitude, here.longitude), 17.0))
        }

        binding.menuButton.touch()
        binding.addHomeMenu.firstButton.touch() // propose a new address
        binding.selectNewAddress.placeHome.touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).touch()

        // The proposal is polled until the server approves it: the new house there is my home
        waitUntil { screen.presenter.models.replayCache.lastOrNull()?.addressProposalState is AddressProposalState.Saved }
        // Read again after the wait, which proved this state is Saved.
        val home = (screen.presenter.models.replayCache.last().addressProposalState as AddressProposalState.Saved).home
        assertEquals(here.latitude, home.location.latitude, 1e-6)
        // The approved house is the server's home, not only the presenter's.
        assertEquals(home.id, runBlocking { (users.fetchSettings() as Response.Success).value.home?.id })
    }
}
