/*
 * Runs the sign-in, sign-up with SMS verification, password reset, Facebook sign-in and token
 * refresh flows through the app's own presenters and repositories. These come from a
 * DaggerMakaniComponent whose base URLs all point at a local StubServer. Each test feeds a
 * presenter a scripted series of events and takes the first model that meets a condition. It then
 * checks the repository's login state, the stored session, or the SMS codes the server recorded.
 * JUnit builds a new instance for each test, so each one gets its own server and component.
 */
package com.syriren.authorization

import android.app.Application
import android.content.Context
import com.syriren.authorization.internal.AndroidAuthorizationStore
import com.syriren.facebook.authorization.SocialSignInEvent
import com.syriren.facebook.authorization.SocialSignInPresenter
import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.facebook.authorization.SocialSignUpPresenter
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.presentation.Presenter
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.signin.SignInEvent
import com.syriren.signin.SignInPresenter
import com.syriren.utils.common.Response
import com.syriren.signup.NameEvent
import com.syriren.signup.NavigationStep
import com.syriren.signup.PasswordEvent
import com.syriren.signup.PhoneNumberEvent
import com.syriren.signup.SignUpPresenter
import com.syriren.signup.VerificationEvent
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import com.syriren.resetpassword.PhoneNumberEvent as ResetPhoneNumberEvent
import com.syriren.resetpassword.VerificationEvent as ResetVerificationEvent
import com.syriren.resetpassword.NavigationStep as ResetStep
import com.syriren.makani.testing.phoneNumberUtil

/** The account jobs (22-26) through the app's classes, on the app's DaggerMakaniComponent against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class AccountJobsTest {
    private val server = StubServer.start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val url = server.url.toHttpUrl()
    /**
     * All five base URLs point at the same server. The cast to the generated class is what exposes
     * the provider fields read below.
     */
    private val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", context) as DaggerMakaniComponent
    private val preferences = component.providesSharedPrefsProvider.get()
    private val okHttp = component.provideOkHttpMakaniClientProvider.get()
    private val userRepository = component.userRepositoryProvider.get()
    private val repository = component.authorizationRepositoryProvider.get()
    private val prompt = Duration.ofMillis(10)
    private val signInReasons = component.invalidSignInResourceReasonsProvider.get()
    /**
     * One validator is shared by the sign-up, reset-password and social sign-up presenters.
     */
    private val signUpValidator = SignUpValidator(
        component.invalidSignUpResourceReasonsProvider.get(),
        IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory { phoneNumberUtil() }.get()
    )

    @After
    fun stop() = server.stop()

    /**
     * Emits the events 30 ms apart, then awaitCancellation keeps the input flow open so the
     * presenter never sees its input end. first(until) cancels everything once a model matches. If
     * no model matches within 15 s, withTimeout throws and the test fails.
     */
    private fun <E : Any, M : Any> Presenter<E, M>.run(vararg events: E, until: (M) -> Boolean): M = runBlocking {
        withTimeout(15_000) {
            transform(flow { events.forEach { emit(it); delay(30) }; awaitCancellation() }).first(until)
        }
    }

    /**
     * An account the server already knows: signing in with it and "Makani123" succeeds below.
     */
    private val phone = PhoneNumber(971, "500000001")

    @Test
    fun signInWithPhoneNumberAndPassword() {
        val presenter = SignInPresenter(repository, prompt, signInReasons, userRepository)
        // A wrong password must produce the invalid-credentials message, mark the password field
        // invalid and leave the repository logged out.
        val wrong = presenter.run(SignInEvent.SetPhoneNumber(phone), SignInEvent.SetPassword("wrong1"), SignInEvent.SignIn(null)) {
            it.promptMessage != null
        }
        assertEquals(context.getString(com.syriren.makani.R.string.error_invalid_credentials), wrong.promptMessage)
        assertTrue(wrong.password.isInvalid)
        assertEquals(LoggedInState.LoggedOut, repository.loggedInState)

        presenter.run(SignInEvent.SetPhoneNumber(phone), SignInEvent.SetPassword("Makani123"), SignInEvent.SignIn(null)) {
            it.state == LoadingState.Done
        }
        assertTrue(repository.isLoggedIn())
        // The default "" makes this assertion fail when no session has been stored at all.
        assertTrue(preferences.getString("sessionState", "")!!.contains("LoggedIn"))
    }

    @Test
    fun signUpWithSmsCodeAndTheSmsLimit() {
        // A different number from the existing account, so the server treats this as a new
        // registration.
        val newPhone = PhoneNumber(971, "501234567")
        val presenter = SignUpPresenter(repository, signUpValidator, prompt)
        val verification = presenter.run(
            PhoneNumberEvent.SetPhoneNumber(newPhone), PhoneNumberEvent.GoToNextStep,
            NameEvent.SetFirstName("Sara"), NameEvent.SetLastName("Haddad"), NameEvent.GoToNextStep,
            PasswordEvent.SetPassword("Secret12"), PasswordEvent.SetConfirmPassword("Secret12"), PasswordEvent.RequestCode,
        ) { it.currentStep == NavigationStep.Verification }
        assertEquals(newPhone, verification.phoneNumber.value)

        // A second code within the minute is refused on the device, before any request.
        val limited = presenter.run(
            PhoneNumberEvent.SetPhoneNumber(newPhone), NameEvent.SetFirstName("Sara"), NameEvent.SetLastName("Haddad"),
            PasswordEvent.SetPassword("Secret12"), VerificationEvent.ResendCode,
        ) { it.promptMessage != null }
        // The prompt text is also given as the assertion message, so a failure shows what the
        // device actually said.
        assertTrue(limited.promptMessage!!, limited.promptMessage!!.contains("Please try again in"))

        // The server records the last code it sent to each international number; the !! fails the
        // test if no SMS was sent.
        val code = server.lastSmsCode(newPhone.internationalNumber)!!
        val done = presenter.run(
            VerificationEvent.SetPhoneNumber(newPhone), VerificationEvent.SetCode(code), VerificationEvent.VerifyCode,
        ) { it.currentStep == NavigationStep.Continue }
        // Reaching Continue with no prompt means the code was accepted, and the repository must
        // now be logged in.
        assertNull(done.promptMessage)
        assertTrue(repository.isLoggedIn())
    }

    @Test
    fun resetPassword() {
        val presenter = ResetPasswordPresenter(repository, signUpValidator, prompt)
        presenter.run(ResetPhoneNumberEvent.SetPhoneNumber(phone), ResetPhoneNumberEvent.RequestCode) {
            it.currentStep == ResetStep.Verification
        }
        val code = server.lastSmsCode(phone.internationalNumber)!!
        presenter.run(ResetPhoneNumberEvent.SetPhoneNumber(phone), ResetVerificationEvent.SetCode(code),
            ResetVerificationEvent.SetPassword("NewPass1"), ResetVerificationEvent.VerifyCode) {
            it.currentStep == ResetStep.Continue
        }
        // Signs out and then signs in directly through the repository with the new password, which
        // shows the server accepted the reset.
        repository.signOut()
        assertTrue(runBlocking { repository.signIn(phone.internationalNumber, "NewPass1") } is Response.Success)
    }

    @Test
    fun facebookSignInRedirectsToSocialSignUp() {
        val token = TokenState.Success("fb-token-1")
        val signIn = SocialSignInPresenter(repository, prompt, signInReasons)
        // An unknown Facebook token must bring the presenter back to Idle with a
        // redirect-to-sign-up event. peek is used so that neither this check nor the assertion
        // consumes the event.
        val unknown = signIn.run(SocialSignInEvent(token)) { it.loadingState == LoadingState.Idle && it.redirectToSignUp.peek() != null }
        assertEquals(Unit, unknown.redirectToSignUp.peek())

        // Signing up with the same token registers the account, so after signing out, the same
        // token must now sign in.
        SocialSignUpPresenter(repository, signUpValidator, prompt).run(
            SocialSignUpEvent.SetFirstName("Omar"), SocialSignUpEvent.SetLastName("Said"), SocialSignUpEvent.SignUp(token.token),
        ) { it.loadingState == LoadingState.Done }
        repository.signOut()

        signIn.run(SocialSignInEvent(token)) { it.loadingState == LoadingState.Done }
        assertTrue(repository.isLoggedIn())
    }

    @Test
    fun tokenRefreshOnUnauthorizedAndExpiryWhenRefreshFails() {
        runBlocking { repository.signIn(phone.internationalNumber, "Makani123") }
        val me = Request.Builder().url(url.resolve("api/users/me")!!).build()
        // expireTokens makes the server reject the current access token. The 200 shows the
        // component's client refreshed the token and retried the call.
        server.expireTokens()
        assertEquals(200, okHttp.newCall(me).execute().use { it.code })

        server.expireTokens()
        // The server no longer knows the refresh token (as after a password reset elsewhere).
        val idToken = preferences.getString("sessionState", "")!!.split('"')[1]
        // Keeps the id token but pairs it with a refresh token the server does not know, so the
        // next refresh must fail.
        AndroidAuthorizationStore(preferences).saveCredentials(Credentials(Token(idToken), Token("rf.revoked")))
        // When the refresh fails, the 401 reaches the caller and the repository moves to
        // AuthorizationExpired.
        assertEquals(401, okHttp.newCall(me).execute().use { it.code })
        assertEquals(LoggedInState.AuthorizationExpired, repository.loggedInState)
    }
}
