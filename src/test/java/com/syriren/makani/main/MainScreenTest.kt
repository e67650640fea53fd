package com.syriren.makani.main

import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syriren.makani.R
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.map.MapPresenter_Factory
import com.syriren.makani.map.interactors.NearbyMapInteractor
import com.syriren.makani.profile.ProfileMenuView
import com.syriren.makani.profile.ProfileMenuView_InflationFactory
import com.syriren.makani.simplestack.SignInInterceptor_Factory
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.store.android.OfflineConfigurationSerializer
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.presenter.ProfileMenuPresenter_Factory
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration

/** The offline-mode hint card of the home screen, through MainScreen and MainPresenter on the app's offline-mode store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class MainScreenTest {
    /**
     * A fresh stub server per test instance; stop() shuts it down after the screens are closed.
     */
    private val server = StubServer.start()

    // The map is not part of MainScreen (MainActivity holds it): its interactors get no engine
    private val screens = AppScreens(server) {
        val c = component
        mapOf(
            MainScreen::class.java.name to MainScreen_InflationFactory(
                MainPresenter_Factory(c.poiRepositoryProvider, c.favoritesRepositoryProvider, c.offlineModeHintRepositoryProvider,
                    c.offlineModeRepositoryProvider, { Duration.ofMillis(10) }),
                MapPresenter_Factory(c.appConfigurationRepositoryProvider, c.mapSourceRepositoryProvider),
                Provider { NearbyMapInteractor(noMap) },
                SignInInterceptor_Factory(c.authorizationRepositoryProvider),
            ),
            ProfileMenuView::class.java.name to ProfileMenuView_InflationFactory(
                ProfileMenuPresenter_Factory(c.authorizationRepositoryProvider, c.userRepositoryProvider, c.feedbackRepositoryProvider), { Duration.ZERO },
            ),
        )
    }
    private val activity = screens.activity

    // The app's offline-mode and configuration store; its DataStores are process-wide: the offline mode starts as on a fresh install
    private val store = screens.component.androidStore_releaseProvider.get()
        .also { runBlocking { it.offlineStore.updateData { OfflineConfigurationSerializer.DEFAULT } } }
    /**
     * This comes from the same component as the presenter, so the state the test enables is the
     * state the card follows.
     */
    private val offlineMode = screens.component.offlineModeRepositoryProvider.get()

    @After fun stop() {
        screens.close()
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
        // Setting it as the content view gives the screen a size. The bitmap below is created from
        // its width and height, and Bitmap.createBitmap throws on zero.
        val screen = LayoutInflater.from(activity).inflate(R.layout.main_screen, null) as MainScreen
        activity.setContentView(screen)
        // On a fresh install the first card the screen settles on is the one that asks.
        waitUntil { screen.currentState == R.id.offlineHintLayout }

        // While signed out, the download button navigates to sign-up with the offline hint message
        // instead of downloading.
        screen.binding.offlineHintLayout.download.performClick()
        waitUntil { backstack.getHistory<Any>().last() == SignUpScreenKey(redirectionMessageRes = R.string.sign_up_offline_hint) }

        // Signed in, the download is confirmed in a dialog and enables the offline mode
        screens.signIn()
        // Once signed in, the same button asks for confirmation rather than going to sign-up.
        screen.binding.offlineHintLayout.download.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming enables the offline mode asynchronously, so the test waits on the repository
        // state rather than on the dialog.
        waitUntil { runBlocking { offlineMode.getState() } is OfflineModeState.Enabled }
        runBlocking {
            // Only Map is enabled, so its 40 is the whole progress and the card reads 40%.
            offlineMode.enableComponent(OfflineComponent.Map)
            store.updateDownloadState(OfflineComponent.Map, DownloadState.Downloading(40))
        }
        waitUntil { screen.currentState == R.id.offlineProgressLayout }
        assertEquals("Downloading offline data: 40%", screen.binding.offlineProgressLayout.messageText.text.toString())
        // Hiding removes only the progress card; the download state stays as it is.
        screen.binding.offlineProgressLayout.hide.performClick()
        waitUntil { screen.currentState == R.id.hidden }

        // An error brings back a card even after progress was hidden.
        runBlocking { store.updateDownloadState(OfflineComponent.Map, DownloadState.Error) }
        waitUntil { screen.currentState == R.id.offlineErrorLayout }

        // MotionLayout moves on only as it draws, and Robolectric's window does not draw: the test draws it. Once the error card is in,
        // dismissing it runs the same transition back to "hidden"
        val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        waitUntil { screen.draw(canvas); screen.progress == 1f }
        screen.binding.offlineErrorLayout.dismiss.performClick()
        waitUntil { screen.draw(canvas); screen.currentState == R.id.hidden && screen.progress == 0f }
        // Once the transition is back at "hidden", the error card is GONE, not just moved off
        // screen.
        assertEquals(View.GONE, screen.binding.offlineErrorLayout.root.visibility)
    }
}
