package com.syriren.makani.profile

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.cash.inject.inflation.InflationInjectFactory
import com.squareup.moshi.Moshi
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.config.AndroidRemoteConfig
import com.syriren.makani.databinding.ProfileBottomSheetBinding
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.feedback.FeedbackScreenKey
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.infrastructure.feedback.FeedbackRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideFeedbackServiceFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.OfflineModeScreenKey
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.presenter.ProfileMenuPresenter
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 7: the profile menu, through ProfileMenuView and ProfileMenuPresenter against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileMenuTest {
    private val server = StubServer.start()
    private val context = RuntimeEnvironment.getApplication()
    private val url = server.url.toHttpUrl()
    private val moshi = Moshi.Builder().build()
    private val base = NetworkModule_ProvideBaseRetrofitFactory(Provider { moshi }, Provider { url }).get()
    private val client = createAuthorizationClient(
        IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(),
        NetworkModule_ProvideApiRetrofitFactory(Provider { base }, Provider { OkHttpClient() }, Provider { url }).get(),
        SimpleClient("makani-api", url),
    )
    private val api = NetworkModule_ProvideApiRetrofitFactory(
        Provider { base },
        Provider { OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build() },
        Provider { url },
    ).get()
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val userRepository = UserRepositoryImpl(
        NetworkModule_ProvideProfileServiceFactory { api }.get(),
        ProfileStore(database, Dispatchers.Unconfined),
        PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), NetworkModule_ProvidePlacesServiceFactory { api }.get()),
    )
    private val feedbackRepository =
        FeedbackRepositoryImpl(AndroidRemoteConfig(), Dispatchers.IO, NetworkModule_ProvideFeedbackServiceFactory { api }.get(), moshi)
    private val presenter = ProfileMenuPresenter(client.authorizationRepository, userRepository, feedbackRepository)

    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()

    @After fun stop() {
        // Detaching the menu releases its presenter (shared process-wide by key)
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun menu(): ProfileMenuView {
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        inflater.factory2 = InflationInjectFactory(
            mapOf(ProfileMenuView::class.java.name to ProfileMenuView_InflationFactory(Provider { presenter }, Provider { Duration.ZERO }))
        )
        return (inflater.inflate(R.layout.profile_bottom_sheet, null) as ProfileMenuView).also { activity.setContentView(it) }
    }

    /** Signed out it offers sign in and up; signed in it shows the profile, and signs out once that is confirmed. */
    @Test fun `the menu follows the account and signs out after the confirmation`() {
        val view = menu()
        val binding = ProfileBottomSheetBinding.bind(view)
        // Every view shows until the first model hides the profile
        waitUntil { !binding.profileLayout.root.isVisible && binding.feedback.isVisible }
        assertTrue(binding.welcomeLayout.root.isVisible)
        assertFalse(binding.signOut.isVisible || binding.offline.isVisible)

        runBlocking { client.authorizationRepository.signIn("+971500000001", "Makani123") }
        waitUntil { binding.signOut.isVisible }
        // Opening the menu fetches the profile
        view.onShowMenuClicked()
        waitUntil { binding.profileLayout.emailText.text.startsWith("Sara") }
        assertFalse(binding.welcomeLayout.root.isVisible)
        assertTrue(binding.offline.isVisible)

        binding.signOut.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { binding.welcomeLayout.root.isVisible }
        assertEquals(false, client.authorizationRepository.isLoggedIn())
    }

    /**
     * Each item opens its screen on top of the activity's backstack, installed at MainScreenKey as MainActivity installs it
     * (the screens themselves are not shown here: their own tests show them); help opens the help site.
     */
    @Test fun `each item opens its screen and help opens the help site`() {
        val binding = ProfileBottomSheetBinding.bind(menu())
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
            assertEquals(key, backstack.getHistory<Any>().last())
        }

        binding.firstLabel.performClick()
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://www.makani.jo/help", help.dataString)
    }
}
