package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.syriren.makani.R
import com.syriren.makani.common.feature.DefaultFlagsStrategy
import com.syriren.makani.details.AppScreens
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.common.feature.FlagsStrategy
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.map.home.HomeMapPresenter_Factory
import com.syriren.makani.map.home.MapBoxHomeMapView
import com.syriren.makani.map.home.MapBoxHomeMapView_InflationFactory
import kotlinx.coroutines.flow.flowOf
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.home.presenter.HomePresenter_Factory
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Response
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * Job 31 through the home screen, inflated as MainActivity's InflationInjectFactory inflates it: with the Google map the app
 * shows by default (no Play services here, so it reports no camera), and with the Mapbox map of Feature.NewHomeMapSource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class HomeScreenTest {
    private val server = StubServer.start()
    private val screens = AppScreens(server) {
        val c = component
        val presenter = HomePresenter_Factory(
            c.mapEventsProvider, c.homeRepositoryProvider, c.userRepositoryProvider, c.authorizationRepositoryProvider,
            c.invalidProposalResourceReasonsProvider, { Duration.ofMillis(50) }, { Duration.ofMillis(10) }, { workScheduler }, c.homeScreenResourceMessagesProvider
        )
        mapOf(
            HomeScreen::class.java.name to HomeScreen_InflationFactory(presenter, SignInInterceptor_Factory(c.authorizationRepositoryProvider)),
            GoogleMapView::class.java.name to GoogleMapView_InflationFactory { ActivityLifecycleRegistry() },
            MapBoxHomeMapView::class.java.name to MapBoxHomeMapView_InflationFactory({ ActivityLifecycleRegistry() }, HomeMapPresenter_Factory(c.mapSourceRepositoryProvider)),
        )
    }
    private val users = screens.component.userRepositoryProvider.get()

    @After
    fun stop() {
        screens.close()
        server.stop()
    }

    /** Opens HomeScreenKey as MainActivity does: the navigator inflates the screen and its map stub through the activity's inflater. */
    private fun show(): HomeScreen {
        screens.signIn()
        // Once the profile is in, the screen offers to add a home (the user has none yet)
        return screens.show<HomeScreen>(HomeScreenKey).also { screen -> waitUntil { screen.binding.menuButton.isShown } }
    }

    @Test
    fun `a house picked on the map is saved as my home, shown in the my-home panel, and removed`() {
        val screen = show()
        val binding = screen.binding
        // Without Play services the Google map reports no camera: the bounds it reports when the camera stops come from here
        val street = Bounds(Location(24.4711, 54.3422), Location(24.4691, 54.3442), Zoom(17f))
        screen.presenter.scope.launch { screen.presenter.sendEvents(GetHomes(street, 17.0)) }
        waitUntil { screen.presenter.models.replayCache.lastOrNull()?.homes.orEmpty().isNotEmpty() }
        val house = screen.presenter.models.replayCache.last().homes.first()
        // The map stands where the screen asked for it; tapping a house on it selects it
        assertEquals(true, (screen.findViewById<View>(R.id.mapView) as GoogleMapView).isShown)
        screen.onHomeSelected(house)
        waitUntil { binding.selectedHome.markAsHome.isShown }
        assertEquals(house.makaniAddress, binding.selectedHome.titleText.text.toString())

        binding.selectedHome.markAsHome.performClick()
        waitUntil { binding.myHome.root.isShown && binding.changeHome.isShown }
        assertEquals(house.makaniAddress, binding.myHome.titleText.text.toString())
        assertEquals(house.id, runBlocking { (users.fetchSettings() as Response.Success).value.home?.id })

        // Removing asks first
        binding.changeHome.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { binding.menuButton.isShown }
        assertNull(runBlocking { (users.fetchSettings() as Response.Success).value.home })
    }

    @Test
    fun `my location is proposed on the Mapbox home map and followed until the new house is my home`() {
        // Feature.NewHomeMapSource: the Mapbox map, whose camera the stand-in renderer keeps (the Google one needs Play services)
        FeatureFlags.strategy = object : FlagsStrategy {
            override fun isEnabled(feature: Feature) = feature == Feature.NewHomeMapSource || feature.defaultValue
            override fun enabledFlow(feature: Feature) = flowOf(isEnabled(feature))
        }
        val screen = try { show() } finally { FeatureFlags.strategy = DefaultFlagsStrategy }
        val binding = screen.binding
        val here = Location(24.4539, 54.3773)
        (screen.findViewById<View>(R.id.mapView) as MapBoxHomeMapView).getMapAsync {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(here.latitude, here.longitude), 17.0))
        }

        binding.menuButton.performClick()
        waitUntil { binding.addHomeMenu.firstButton.isShown }
        binding.addHomeMenu.firstButton.performClick() // propose a new address
        waitUntil { binding.selectNewAddress.placeHome.isShown }
        binding.selectNewAddress.placeHome.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The proposal is polled until the server approves it: the new house there is my home
        waitUntil { screen.presenter.models.replayCache.lastOrNull()?.addressProposalState is AddressProposalState.Saved }
        val home = (screen.presenter.models.replayCache.last().addressProposalState as AddressProposalState.Saved).home
        assertEquals(here.latitude, home.location.latitude, 1e-6)
        assertEquals(home.id, runBlocking { (users.fetchSettings() as Response.Success).value.home?.id })
    }
}
