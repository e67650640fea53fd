package com.syriren.makani.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.syriren.facebook.authorization.SocialSignInPresenter_Factory
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.LoadingState
import com.syriren.signin.SignInPresenter_Factory
import com.syriren.makani.testing.phoneNumberUtil
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.KeyContextWrapper
import kotlinx.coroutines.launch
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.cash.inject.inflation.ViewFactory
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.internal.ProfileInformationCache
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.signup.SocialSignUpNameScreenKey
import com.syriren.makani.testing.touch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** Signing in with a phone number or Facebook through the sign-in screen, inflated as MainActivity's InflationInjectFactory inflates it, on the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class SignInScreenTest {
    private val server = StubServer.start()

    private val phoneNumberUtil = phoneNumberUtil()
    private val screens = AppScreens(server) {
        val c = component
        val prompt = { Duration.ofMillis(10) }
        val plain = object : ViewFactory { override fun create(context: Context, attrs: AttributeSet?): View = FrameLayout(context, attrs) }
        FacebookSdk.setClientToken("stand-in") // which the manifest cannot carry here (see StartTest)
        mapOf(
            SignInScreen::class.java.name to SignInScreen_InflationFactory(
                SignInPresenter_Factory(c.authorizationRepositoryProvider, prompt, c.invalidSignInResourceReasonsProvider, c.userRepositoryProvider)
            ),
            FacebookButton::class.java.name to FacebookButton_InflationFactory(
                c.provideFacebookAuthorizationProvider, SocialSignInPresenter_Factory(c.authorizationRepositoryProvider, prompt, c.invalidSignInResourceReasonsProvider)
            ),
            PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory({ phoneNumberUtil }, c.provideLocaleProvider),
            "com.syriren.makani.main.MainScreen" to plain,
            "com.syriren.makani.signup.SocialSignUpNameScreen" to plain,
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
        // The rejected password is marked invalid: signing in waits for a new one, and the keyboard's Done does not send it again
        assertFalse(binding.signIn.isEnabled)
        val states = mutableListOf<LoadingState>()
        val watch = screen.presenter.scope.launch { screen.presenter.models.collect { states += it.state } }
        binding.emailInput.input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        watch.cancel()
        assertEquals(listOf(LoadingState.Idle), states.distinct())
        binding.emailInput.input.setText("wrong2")
        waitUntil { binding.signIn.isEnabled }

        // Clearing the number turns signing in off again
        binding.phoneInput.setPhoneNumber(PhoneNumber(971, ""))
        waitUntil { !binding.signIn.isEnabled }
    }

    /**
     * The Facebook button starts FacebookActivity (declared in the manifest); the token of the result it gives,
     * handed to the app's FacebookAuthorization as MainActivity.onActivityResult hands it on, signs in at facebook/signIn,
     * which knows no account for it yet: the social sign-up follows.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen (as Launch's): the button is below Robolectric's default 470dp
    fun `Facebook sign-in starts FacebookActivity and sends its token to the server`() {
        screens.show<SignInScreen>(MainScreenKey, SignInScreenKey(PhoneNumber.EMPTY, false))
        screens.all<FacebookButton>().single().touch()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)

        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-1", request.applicationId, "fb-1", request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // The profile that the login then fetches, given here (no Graph API)
        ProfileInformationCache.putProfileInformation(token.token, JSONObject("""{"id":"fb-1","first_name":"Omar","last_name":"Said"}"""))
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        screens.component.provideFacebookAuthorizationProvider.get().onActivityResult(started.requestCode, Activity.RESULT_OK, result)
        waitUntil { screens.top == SocialSignUpNameScreenKey }
    }
}
