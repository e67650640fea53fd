package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.databinding.ProfileBottomSheetBinding
import com.syriren.makani.details.AppScreens
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.feedback.FeedbackScreenKey
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.offlinemode.OfflineModeScreenKey
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.presenter.ProfileMenuPresenter_Factory
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration

/** The profile menu, through ProfileMenuView and ProfileMenuPresenter on the app's component, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileMenuTest {
    private val server = StubServer.start()
    private val screens = AppScreens(server) {
        // Duration.ZERO leaves the menu no delay, so its models follow the account without
        // waiting.
        mapOf(ProfileMenuView::class.java.name to ProfileMenuView_InflationFactory(
            ProfileMenuPresenter_Factory(component.authorizationRepositoryProvider, component.userRepositoryProvider, component.feedbackRepositoryProvider),
            Provider { Duration.ZERO },
        ))
    }
    private val activity = screens.activity

    @After fun stop() {
        // Detaching the menu releases its presenter (shared process-wide by key)
        screens.close()
        // The server stops only after the menu is detached and has nothing left to ask it.
        server.stop()
    }

    /**
     * Made the activity's content so the menu is attached to the window, as the presenter release
     * in stop() expects.
     */
    private fun menu() = (activity.layoutInflater.inflate(R.layout.profile_bottom_sheet, null) as ProfileMenuView).also { activity.setContentView(it) }

    /** Signed out it offers sign in and up; signed in, sign-out and offline mode, and it signs out once that is confirmed. */
    @Test fun `the menu follows the account and signs out after the confirmation`() {
        val view = menu()
        val binding = ProfileBottomSheetBinding.bind(view)
        // Every view shows until the first model hides the profile
        waitUntil { !binding.profileLayout.root.isVisible && binding.feedback.isVisible }
        assertTrue(binding.welcomeLayout.root.isVisible)
        assertFalse(binding.signOut.isVisible || binding.offline.isVisible)

        screens.signIn()
        // The profile it shows once opened: StartTest opens it through the window
        waitUntil { binding.signOut.isVisible }
        assertFalse(binding.welcomeLayout.root.isVisible)
        assertTrue(binding.offline.isVisible)

        binding.signOut.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { binding.welcomeLayout.root.isVisible }
        // The confirmation reaches the repository, not only the view.
        assertEquals(false, screens.component.authorizationRepositoryProvider.get().isLoggedIn())
    }

    /**
     * Each item opens its screen on top of the activity's backstack, installed at MainScreenKey as MainActivity installs it
     * (the screens themselves are not shown here: their own tests show them); help opens the help site.
     */
    @Test fun `each item opens its screen and help opens the help site`() {
        val binding = ProfileBottomSheetBinding.bind(menu())
        // The state changer completes every change at once, so each click's push is in the history
        // before the assertion with no wait.
        val backstack = Navigator.configure().setStateChanger { _, done -> done.stateChangeComplete() }
            .install(activity, FrameLayout(activity), History.from(listOf(MainScreenKey)))
        mapOf(
            binding.profileLayout.editProfile to EditProfileScreenKey,
            binding.welcomeLayout.signIn to SignInScreenKey(PhoneNumber.EMPTY, false),
            binding.welcomeLayout.signUp to SignUpScreenKey(),
            binding.offline to OfflineModeScreenKey,
            binding.subtitleText to HomeScreenKey,
            binding.feedback to FeedbackScreenKey,
        ).forEach { (item, key) ->
            item.performClick()
            // Pushes pile up on one backstack; only the newest entry is checked.
            assertEquals(key, backstack.getHistory<Any>().last())
        }

        binding.firstLabel.performClick()
        // Help leaves the app as an ACTION_VIEW intent and never touches the backstack.
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://www.makani.jo/help", help.dataString)
    }
}
