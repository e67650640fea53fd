package com.syriren.makani.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.cash.inject.inflation.InflationInjectFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.curatedreviews.CuratedReviewsView
import com.syriren.makani.curatedreviews.CuratedReviewsView_InflationFactory
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.makani.domain.configuration.AppVersion
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.review.infrastructure.ReviewRepositoryImpl
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.validation.InvalidReviewResourceReasons
import com.syriren.makani.main.MainPresenter
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapModeButton
import com.syriren.makani.map.MapModeButton_InflationFactory
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.DetailsMapInteractor
import com.syriren.makani.map.interactors.MapEngineProvider
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.`NetworkModule_ReviewService$networkFactory`
import com.syriren.makani.offlinemode.FakeOfflineModeRepository
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.poi.FavoriteButton
import com.syriren.makani.poi.FavoriteButton_InflationFactory
import com.syriren.makani.poi.FavoritesPresenter
import com.syriren.makani.poi.PoiComposeView
import com.syriren.makani.poi.PoiComposeView_InflationFactory
import com.syriren.makani.poi.PoiDetailsPresenter
import com.syriren.makani.review.presenter.CuratedReviewsPresenter
import com.syriren.makani.review.presenter.MyReviewPresenter
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.offline.AppConfigurationStore
import com.syriren.makani.store.util.UuidFactory
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.navigator.Navigator
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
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

/** Jobs 11 and 18 through the place and location details screens, inflated as MainActivity's factory inflates them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class DetailsScreensTest {
    private val server = StubServer.start()
    private val offline = AtomicBoolean(false)
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val context = activity.application
    private val url = server.url.toHttpUrl()
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, { url }).get()
    private val authorization = createAuthorizationClient(
        IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(),
        NetworkModule_ProvideApiRetrofitFactory({ base }, { OkHttpClient() }, { url }).get(),
        SimpleClient("makani-api", url),
    )
    private val api = NetworkModule_ProvideApiRetrofitFactory({ base }, {
        // The network can be switched off to make loading fail
        OkHttpClient.Builder().addInterceptor(Interceptor { if (offline.get()) throw IOException("offline") else it.proceed(it.request()) })
            .authenticator(authorization.authenticator).addNetworkInterceptor(authorization.interceptor).build()
    }, { url }).get()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val poiStore = PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver)
    private val poiRepository = PoiRepositoryImpl(poiStore, NetworkModule_ProvidePlacesServiceFactory { api }.get())
    private val configuration = object : AppConfigurationStore {
        override suspend fun setMapMode(mode: MapMode) = Unit
        override fun observeAppVersion(): Flow<AppVersion?> = emptyFlow()
        override fun observeMapMode(): Flow<MapMode?> = flowOf(null)
        override suspend fun getLastUpdated(): Instant = Instant.EPOCH
        override suspend fun setLastUpdated(lastUpdated: Instant) = Unit
        override suspend fun getDeviceId() = "device-1"
        override suspend fun setAppVersion(newVersion: AppVersion) = Unit
    }
    private val favoritesRepository = FavoritesRepositoryImpl(
        FavoritesStore(database, Dispatchers.Unconfined, Clock.systemUTC(), object : UuidFactory {
            override fun nextUuid(): UUID = UUID.randomUUID()
        }),
        NetworkModule_ProvideFavoritesServiceFactory { api }.get(), configuration, Clock.systemUTC()
    )
    private val reviewRepository = ReviewRepositoryImpl(`NetworkModule_ReviewService$networkFactory` { api }.get(), poiStore)
    private val hints = object : OfflineModeHintRepository {
        override fun observeHint(): Flow<Boolean> = flowOf(false)
        override suspend fun readHint() = false
        override suspend fun markHintShown() = Unit
        override suspend fun dismissHint() = Unit
    }
    private val mapEvents = MapEvents()

    // No map is attached in these tests: the map interactors get no engine (waiting for one, a detached
    // interactor would keep the draw lock that all map interactors share process-wide)
    private val noMap = object : MapEngineProvider {
        override suspend fun getEngine(): MapEngine = throw CancellationException("no map")
        override fun engineFlow(): Flow<MapEngine> = emptyFlow()
    }

    init {
        val mainPresenter = Provider {
            MainPresenter(poiRepository, favoritesRepository, hints, FakeOfflineModeRepository(OfflineModeState.Disabled), Duration.ofMillis(10))
        }
        val interactor = Provider { DetailsMapInteractor(noMap) }
        val poiDetailsPresenter = Provider { PoiDetailsPresenter(poiRepository, mapEvents) }
        val curatedReviews = Provider { CuratedReviewsPresenter(reviewRepository, poiRepository) }
        val locationDetails = Provider { LocationDetailsPresenter(mapEvents, favoritesRepository) }
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                DetailsScreen::class.java.name to DetailsScreen_InflationFactory(mainPresenter, poiDetailsPresenter, interactor),
                PoiComposeView::class.java.name to PoiComposeView_InflationFactory(
                    poiDetailsPresenter,
                    Provider {
                        MyReviewPresenter(reviewRepository, authorization.authorizationRepository, Duration.ofMillis(10), InvalidReviewResourceReasons(context))
                    },
                    curatedReviews,
                    Provider { SignInInterceptor(authorization.authorizationRepository) },
                ),
                LocationDetailsScreen::class.java.name to LocationDetailsScreen_InflationFactory(mainPresenter, locationDetails, interactor),
                LocationComposeView::class.java.name to LocationComposeView_InflationFactory(locationDetails),
                FavoriteButton::class.java.name to FavoriteButton_InflationFactory(Provider { FavoritesPresenter(favoritesRepository) }),
                CuratedReviewsView::class.java.name to CuratedReviewsView_InflationFactory(curatedReviews),
                CenterLocationButton::class.java.name to CenterLocationButton_InflationFactory(Provider { CenterUserLocationMapInteractor(noMap) }),
                MapModeButton::class.java.name to MapModeButton_InflationFactory(
                    Provider { MapModePresenter(AppConfigurationRepositoryImpl(configuration), Duration.ZERO) }
                ),
            )
        )
    }

    @After
    fun stop() {
        // Detaching the screens ends their map drawing and releases their shared presenters (both process-wide)
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Opens [key] the way MainActivity does: simple-stack's Navigator inflates its layout into the container. */
    private fun <T : View> show(key: Any): T {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        Navigator.configure().install(activity, container, listOf(key))
        waitUntil { container.childCount > 0 }
        @Suppress("UNCHECKED_CAST")
        return container.getChildAt(0) as T
    }

    @Test
    fun `a place's details are shown, and a failed load shows the error whose retry loads them`() {
        offline.set(true)
        val screen = show<DetailsScreen>(PoiDetailsScreenKey(PoiId("auh-002")))
        val sheet = screen.binding.loadingSheet
        waitUntil { sheet.progressBar.visibility == View.GONE }
        assertEquals(View.VISIBLE, sheet.errorItem.root.visibility)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetBehavior.state)

        offline.set(false)
        sheet.errorItem.root.performClick()
        waitUntil { screen.binding.searchBar.hintText.text.toString() == "Louvre Abu Dhabi" }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheetBehavior.state)
        assertEquals(View.GONE, sheet.errorItem.root.visibility)
    }

    @Test
    fun `a pressed location is shown with its coordinates and default name, and shared with its link`() {
        val gym = Location(24.45, 54.35)
        val screen = show<LocationDetailsScreen>(LocationDetailsScreenKey(gym))
        waitUntil { screen.binding.searchBar.hintText.text.toString() == CustomLocation(gym).locationKey }
        waitUntil { screen.findViewById<TextView>(R.id.subtitleText)?.text?.isNotEmpty() == true }
        assertEquals(activity.getString(R.string.default_location_name), screen.findViewById<TextView>(R.id.subtitleText)!!.text.toString())

        screen.findViewById<View>(R.id.save_button)!!.performClick()
        val chooser = shadowOf(activity as Activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://www.makani.jo/app/location/24.450000,54.350000"))
    }
}
