package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import com.zhuinden.simplestack.KeyContextWrapper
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
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 31 through the home screen, inflated as MainActivity's InflationInjectFactory inflates it (the Google map; no Play services here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MakaniApplication is not in the build yet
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
    }

    @Test
    fun `a house picked on the map is saved as my home, then removed after confirming`() {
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

        // The activity's own inflater, as MainActivity's: the screen's map stub inflates through it too
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                HomeScreen::class.java.name to HomeScreen_InflationFactory_Factory(presenter, interceptor).get(),
                GoogleMapView::class.java.name to GoogleMapView_InflationFactory_Factory { ActivityLifecycleRegistry() }.get(),
            )
        )
        val screen = LayoutInflater.from(KeyContextWrapper(activity, HomeScreenKey)).inflate(HomeScreenKey.layout(), null) as HomeScreen
        activity.setContentView(screen)
        val binding = screen.binding

        // The map stands where the screen asked for it; tapping a house nearby selects it
        val map = screen.findViewById<View>(R.id.mapView) as GoogleMapView
        val house = runBlocking { (homes.fetchHomeNear(Location(24.4701, 54.3432)) as Response.Success).value.first() }
        waitUntil { !binding.homeLoading.root.isShown }
        screen.onHomeSelected(house)
        waitUntil { binding.selectedHome.titleText.text.toString() == house.makaniAddress }

        // Marking it as home saves it on the server and shows it as my home
        binding.selectedHome.markAsHome.performClick()
        waitUntil { binding.myHome.titleText.text.toString() == house.makaniAddress && map.isShown }
        assertEquals(house.id, runBlocking { (users.fetchSettings() as Response.Success).value.home?.id })

        // Removing it asks first; confirmed, the server forgets it
        binding.changeHome.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { runBlocking { (users.fetchSettings() as Response.Success).value.home == null } }
    }
}
