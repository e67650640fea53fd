package com.syriren.makani.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.syriren.authorization.FacebookAuthorization
import com.syriren.authorization.FullName
import com.syriren.authorization.TokenState
import com.syriren.facebook.authorization.SocialSignInPresenter_Factory
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.details.AppScreens
import com.syriren.signin.SignInPresenter_Factory
import com.syriren.makani.testing.phoneNumberUtil
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.KeyContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** Job 22 through the sign-in screen, inflated as MainActivity's InflationInjectFactory inflates it, on the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class SignInScreenTest {
    private val server = StubServer.start()

    private val phoneNumberUtil = phoneNumberUtil()
    // The app's FacebookAuthorizationImpl starts the Facebook SDK, which wants a client token in the manifest
    private val facebook = object : FacebookAuthorization {
        override val results: Flow<TokenState> = emptyFlow()
        override fun login(activity: Activity) = Unit
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override val name: FullName? = null
        override val accessToken: String? = null
    }
    private val screens = AppScreens(server) {
        val c = component
        val prompt = { Duration.ofMillis(10) }
        mapOf(
            SignInScreen::class.java.name to SignInScreen_InflationFactory(
                SignInPresenter_Factory(c.authorizationRepositoryProvider, prompt, c.invalidSignInResourceReasonsProvider, c.userRepositoryProvider)
            ),
            FacebookButton::class.java.name to FacebookButton_InflationFactory(
                { facebook }, SocialSignInPresenter_Factory(c.authorizationRepositoryProvider, prompt, c.invalidSignInResourceReasonsProvider)
            ),
            PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory({ phoneNumberUtil }, c.provideLocaleProvider),
        )
    }
    private val activity = screens.activity

    @After
    fun stop() {
        screens.close()
        server.stop()
    }

    private fun signInScreen(): SignInScreen {
        val keyContext = KeyContextWrapper(activity, SignInScreenKey(PhoneNumber(971, "500000001"), false))
        return LayoutInflater.from(activity).cloneInContext(keyContext).inflate(R.layout.sign_in_screen, null) as SignInScreen
    }

    @Test
    fun `a wrong password shows the server's error under the password, an empty number disables signing in`() {
        val screen = signInScreen()
        activity.setContentView(screen)
        val binding = screen.binding
        shadowOf(Looper.getMainLooper()).idle()

        // The key's number is shown; without a password signing in stays off
        assertEquals(PhoneNumber(971, "500000001"), binding.phoneInput.getPhoneNumber())
        assertFalse(binding.signIn.isEnabled)

        binding.emailInput.input.setText("wrong1")
        waitUntil { binding.signIn.isEnabled }
        binding.signIn.performClick()
        waitUntil { binding.emailInput.errorText.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_invalid_credentials), binding.emailInput.errorText.text.toString())
        // The rejected password is marked invalid: signing in waits for a new one
        assertFalse(binding.signIn.isEnabled)
        binding.emailInput.input.setText("wrong2")
        waitUntil { binding.signIn.isEnabled }

        // Clearing the number turns signing in off again
        binding.phoneInput.setPhoneNumber(PhoneNumber(971, ""))
        waitUntil { !binding.signIn.isEnabled }
    }
}
