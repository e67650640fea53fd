package com.syriren.makani.profile

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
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
import com.syriren.stubserver.StubServer
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import com.syriren.utils.common.Response
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 31 through the home screen, inflated as MainActivity's InflationInjectFactory inflates it (the Google map; no Play services here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class HomeScreenTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
        // what the screen launched along with the change (its click collectors) runs too
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the screen inflates with its map and shows the house picked on the map`() {
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val context = activity.application
        val url = server.url.toHttpUrl()
        lateinit var client: com.syriren.authorization.AuthorizationClient
        val okHttp by lazy {
            OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build()
        }
        val base = NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, { url }).get()
        val api = NetworkModule_ProvideApiRetrofitFactory({ base }, { okHttp }, { url }).get()
        client = createAuthorizationClient(
            IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(), api, SimpleClient("makani-api", url)
        )
        runBlocking { client.authorizationRepository.signIn("+971500000001", "Makani123") }
        val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
        val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
        val profileService = NetworkModule_ProvideProfileServiceFactory { api }.get()
        val placesService = NetworkModule_ProvidePlacesServiceFactory { api }.get()
        val profileStore = ProfileStore(database, Dispatchers.Unconfined)
        val users: UserRepository = UserRepositoryImpl(
            profileService, profileStore, PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), placesService)
        )
        val homes = HomeRepositoryImpl(placesService, profileService, profileStore)
        val presenter = HomePresenter_Factory(
            { MapEvents() }, { homes }, { users }, { client.authorizationRepository }, { InvalidProposalResourceReasons(context) },
            { Duration.ofMillis(50) }, { Duration.ofMillis(10) }, { RecordingWorkScheduler() }, { HomeScreenResourceMessages(context) }
        )
        val interceptor = SignInInterceptor_Factory { client.authorizationRepository }

        // The activity's own inflater, as MainActivity's: the navigator and the screen's map stub inflate through it
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                HomeScreen::class.java.name to HomeScreen_InflationFactory_Factory(presenter, interceptor).get(),
                GoogleMapView::class.java.name to GoogleMapView_InflationFactory_Factory { ActivityLifecycleRegistry() }.get(),
            )
        )
        // The navigator inflates the key's screen, as in MainActivity
        val container = FrameLayout(activity)
        activity.setContentView(container)
        Navigator.configure().install(activity, container, listOf(HomeScreenKey))
        waitUntil { container.childCount > 0 }
        val screen = container.getChildAt(0) as HomeScreen
        val binding = screen.binding

        // The map stands where the screen asked for it; tapping a house nearby selects it
        val map = screen.findViewById<View>(R.id.mapView) as GoogleMapView
        val house = runBlocking { (homes.fetchHomeNear(Location(24.4701, 54.3432)) as Response.Success).value.first() }
        waitUntil { !binding.homeLoading.root.isShown }
        screen.onHomeSelected(house)
        waitUntil { binding.selectedHome.titleText.text.toString() == house.makaniAddress }
        assertEquals(true, map.isShown)
    }
}
