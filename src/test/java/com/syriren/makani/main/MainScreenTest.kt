package com.syriren.makani.main

import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.FrameLayout
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.infrastructure.FavoritesRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.infrastructure.configuration.AppConfigurationRepositoryImpl
import com.syriren.makani.infrastructure.feedback.FeedbackRepositoryImpl
import com.syriren.makani.infrastructure.map.MapSourceRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineModeHintRepositoryImpl
import com.syriren.makani.infrastructure.offline.OfflineModeRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.CenterLocationButton_InflationFactory
import com.syriren.makani.map.MapModeButton
import com.syriren.makani.map.MapModeButton_InflationFactory
import com.syriren.makani.map.MapPresenter
import com.syriren.makani.map.interactors.CenterUserLocationMapInteractor
import com.syriren.makani.map.interactors.MapEngineProvider
import com.syriren.makani.map.interactors.NearbyMapInteractor
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFavoritesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.profile.ProfileMenuView
import com.syriren.makani.profile.ProfileMenuView_InflationFactory
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.store.FavoritesStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.store.android.OfflineConfigurationSerializer
import com.syriren.makani.store.util.UuidFactory
import com.syriren.makani.store.android.`AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.presenter.ProfileMenuPresenter
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 6: the offline-mode hint card of the home screen, through MainScreen and MainPresenter on the app's offline-mode store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class MainScreenTest {
    private val server = StubServer.start()
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val context = activity.application
    private val url = server.url.toHttpUrl()
    private val moshi = NetworkModule_ProvideMoshiFactory.create().get()
    private val base = NetworkModule_ProvideBaseRetrofitFactory({ moshi }, { url }).get()
    private val authorization = createAuthorizationClient(
        IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(),
        NetworkModule_ProvideApiRetrofitFactory({ base }, { OkHttpClient() }, { url }).get(),
        SimpleClient("makani-api", url),
    )
    private val api = NetworkModule_ProvideApiRetrofitFactory({ base }, {
        OkHttpClient.Builder().authenticator(authorization.authenticator).addNetworkInterceptor(authorization.interceptor).build()
    }, { url }).get()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val poiRepository = PoiRepositoryImpl(
        PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), NetworkModule_ProvidePlacesServiceFactory { api }.get()
    )

    // The app's offline-mode and configuration store; its DataStores are process-wide: the offline mode starts as on a fresh install
    private val store = `AndroidStoreModule_Bindings_ProvidesAndroidStore$android_store_releaseFactory`({ context }).get()
        .also { runBlocking { it.offlineStore.updateData { OfflineConfigurationSerializer.DEFAULT } } }
    private val offlineMode = OfflineModeRepositoryImpl(store, Clock.systemUTC())

    // The map is not part of MainScreen (MainActivity holds it): the map interactors get no engine (one waiting for it would keep the draw lock that all map interactors share)
    private val noMap = object : MapEngineProvider {
        override suspend fun getEngine(): MapEngine = throw CancellationException("no map")
        override fun engineFlow(): Flow<MapEngine> = emptyFlow()
    }

    init {
        val favorites = FavoritesRepositoryImpl(
            FavoritesStore(database, Dispatchers.Unconfined, Clock.systemUTC(), object : UuidFactory {
                override fun nextUuid(): UUID = UUID.randomUUID()
            }),
            NetworkModule_ProvideFavoritesServiceFactory { api }.get(), store, Clock.systemUTC(),
        )
        val configuration = AppConfigurationRepositoryImpl(store)
        val users = UserRepositoryImpl(NetworkModule_ProvideProfileServiceFactory { api }.get(), ProfileStore(database, Dispatchers.Unconfined), poiRepository)
        val feedback = FeedbackRepositoryImpl(AndroidRemoteConfig(), Dispatchers.IO, NetworkModule_ProvideFeedbackServiceFactory { api }.get(), moshi)
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                MainScreen::class.java.name to MainScreen_InflationFactory(
                    Provider { MainPresenter(poiRepository, favorites, OfflineModeHintRepositoryImpl(store), offlineMode, Duration.ofMillis(10)) },
                    Provider { MapPresenter(configuration, MapSourceRepositoryImpl(AndroidRemoteConfig(), moshi)) },
                    Provider { NearbyMapInteractor(noMap) },
                    Provider { SignInInterceptor(authorization.authorizationRepository) },
                ),
                CenterLocationButton::class.java.name to CenterLocationButton_InflationFactory(Provider { CenterUserLocationMapInteractor(noMap) }),
                MapModeButton::class.java.name to MapModeButton_InflationFactory(Provider { MapModePresenter(configuration, Duration.ZERO) }),
                ProfileMenuView::class.java.name to ProfileMenuView_InflationFactory(
                    Provider { ProfileMenuPresenter(authorization.authorizationRepository, users, feedback) }, Provider { Duration.ZERO },
                ),
            )
        )
    }

    @After fun stop() {
        // Detaching the screen releases the presenters it shares (kept process-wide by key)
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * The card asks to download the offline data (signed out, downloading leads to sign-up; signed in, it is confirmed), then follows the download that
     * the offline mode runs: its progress until hidden, then a failed part, whose card is dismissed.
     */
    @Test fun `the hint card asks, leads to sign-up, and follows the download's progress and error`() {
        // The backstack is installed at MainScreenKey as MainActivity installs it; the screens opened from here are not shown
        val backstack = Navigator.configure().setStateChanger { _, done -> done.stateChangeComplete() }
            .install(activity, FrameLayout(activity), History.from(listOf(MainScreenKey)))
        val screen = LayoutInflater.from(activity).inflate(R.layout.main_screen, null) as MainScreen
        activity.setContentView(screen)
        waitUntil { screen.currentState == R.id.offlineHintLayout }

        screen.binding.offlineHintLayout.download.performClick()
        waitUntil { backstack.getHistory<Any>().last() == SignUpScreenKey(redirectionMessageRes = R.string.sign_up_offline_hint) }

        // Signed in, the download is confirmed in a dialog and enables the offline mode
        runBlocking { authorization.authorizationRepository.signIn("+971500000001", "Makani123") }
        screen.binding.offlineHintLayout.download.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { runBlocking { offlineMode.getState() } is OfflineModeState.Enabled }
        runBlocking {
            offlineMode.enableComponent(OfflineComponent.Map)
            store.updateDownloadState(OfflineComponent.Map, DownloadState.Downloading(40))
        }
        waitUntil { screen.currentState == R.id.offlineProgressLayout }
        assertEquals("Downloading offline data: 40%", screen.binding.offlineProgressLayout.messageText.text.toString())
        screen.binding.offlineProgressLayout.hide.performClick()
        waitUntil { screen.currentState == R.id.hidden }

        runBlocking { store.updateDownloadState(OfflineComponent.Map, DownloadState.Error) }
        waitUntil { screen.currentState == R.id.offlineErrorLayout }

        // MotionLayout moves on only as it draws, and Robolectric's window does not draw: the test draws it. Once the error card is in,
        // dismissing it runs the same transition back to "hidden"
        val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        waitUntil { screen.draw(canvas); screen.progress == 1f }
        screen.binding.offlineErrorLayout.dismiss.performClick()
        waitUntil { screen.draw(canvas); screen.currentState == R.id.hidden && screen.progress == 0f }
        assertEquals(View.GONE, screen.binding.offlineErrorLayout.root.visibility)
    }
}
