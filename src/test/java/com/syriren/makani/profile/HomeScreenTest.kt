package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.syriren.makani.R
import com.syriren.makani.common.feature.DefaultFlagsStrategy
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.feature.FeatureFlags
import com.syriren.makani.common.feature.FlagsStrategy
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.infrastructure.InfrastructureModule_ProvideMapSourceRepositoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideRemoteConfigFactory
import com.syriren.makani.map.home.HomeMapPresenter_Factory
import com.syriren.makani.map.home.MapBoxHomeMapView
import com.syriren.makani.map.home.MapBoxHomeMapView_InflationFactory
import kotlinx.coroutines.flow.flowOf
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.home.presenter.HomePresenter_Factory
import com.syriren.makani.infrastructure.HomeRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.text.HomeScreenResourceMessages
import com.syriren.makani.integration.validation.InvalidProposalResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RecordingWorkScheduler
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Response
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/**
 * Job 31 through the home screen, inflated as MainActivity's InflationInjectFactory inflates it: with the Google map the app
 * shows by default (no Play services here, so it reports no camera), and with the Mapbox map of Feature.NewHomeMapSource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class HomeScreenTest {
    private val server = StubServer.start()
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val context = activity.application
    private val url = server.url.toHttpUrl()
    private lateinit var client: com.syriren.authorization.AuthorizationClient
    private val okHttp by lazy {
        OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build()
    }
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, { url }).get()
    private val api = NetworkModule_ProvideApiRetrofitFactory({ base }, { okHttp }, { url }).get()
    init {
        client = createAuthorizationClient(
            IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(), api, SimpleClient("makani-api", url)
        )
    }
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val profileService = NetworkModule_ProvideProfileServiceFactory { api }.get()
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { api }.get()
    private val profileStore = ProfileStore(database, Dispatchers.Unconfined)
    private val users: UserRepository = UserRepositoryImpl(
        profileService, profileStore, PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), placesService)
    )
    private val homes = HomeRepositoryImpl(placesService, profileService, profileStore)

    @After
    fun stop() {
        // Detaching the screen releases its presenter
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Opens HomeScreenKey as MainActivity does: the navigator inflates the screen and its map stub through the activity's inflater. */
    private fun show(): HomeScreen {
        runBlocking { client.authorizationRepository.signIn("+971500000001", "Makani123") }
        val presenter = HomePresenter_Factory(
            { MapEvents() }, { homes }, { users }, { client.authorizationRepository }, { InvalidProposalResourceReasons(context) },
            { Duration.ofMillis(50) }, { Duration.ofMillis(10) }, { RecordingWorkScheduler() }, { HomeScreenResourceMessages(context) }
        )
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                HomeScreen::class.java.name to HomeScreen_InflationFactory_Factory(presenter, SignInInterceptor_Factory { client.authorizationRepository }).get(),
                GoogleMapView::class.java.name to GoogleMapView_InflationFactory_Factory { ActivityLifecycleRegistry() }.get(),
                MapBoxHomeMapView::class.java.name to MapBoxHomeMapView_InflationFactory(
                    { ActivityLifecycleRegistry() },
                    HomeMapPresenter_Factory(
                        InfrastructureModule_ProvideMapSourceRepositoryFactory(
                            IntegrationModule_Companion_ProvideRemoteConfigFactory.create(), NetworkModule_ProvideMoshiFactory.create()
                        )
                    ),
                ),
            )
        )
        val container = FrameLayout(activity)
        activity.setContentView(container)
        Navigator.configure().install(activity, container, listOf(HomeScreenKey))
        waitUntil { container.childCount > 0 }
        // Once the profile is in, the screen offers to add a home (the user has none yet)
        return (container.getChildAt(0) as HomeScreen).also { screen -> waitUntil { screen.binding.menuButton.isShown } }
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
