/*
 * Drives the phone sign-up and the social sign-up flows end to end under Robolectric against a
 * StubServer. AppScreens receives a map from view class names to inflation factories built on its
 * component, and each test shows a backstack that ends in a sign-up key. It then fills the pages
 * through their bindings and waits for the history to fall back to StartKey alone, with the
 * authorization repository reporting a signed-in user. One SignUpPresenter_Factory serves all five
 * views of the phone flow. The social name screen gets a fixed FacebookAuthorization object
 * instead of the SDK.
 */
package com.syriren.makani.signup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.syriren.authorization.FacebookAuthorization
import com.syriren.authorization.FullName
import com.syriren.authorization.TokenState
import com.syriren.facebook.authorization.SocialSignUpPresenter_Factory
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.InputTextField
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.user.SignUpValidator_Factory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.syriren.signup.SignUpPresenter_Factory
import com.syriren.makani.testing.phoneNumberUtil
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.navigator.DefaultViewKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** Signing up with a phone number or Facebook through the sign-up screens, shown by the Navigator and inflated through their inflation factories on the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class SignUpScreensTest {
    /**
     * Started as the instance is built; JUnit builds a new instance for each test method, so each
     * test gets a fresh server, and stop() shuts it down.
     */
    private val server = StubServer.start()

    /** The screen under the sign-up screens: it is shown again once they are done. */
    private object StartKey : DefaultViewKey {
        // A platform layout, which none of the factories in the map below names.
        override fun layout() = android.R.layout.simple_list_item_1
        override fun viewChangeHandler() = MakaniAnimatorChangeHandler
    }

    private val phoneNumberUtil = phoneNumberUtil()
    /**
     * results never emits, and login and onActivityResult do nothing, so the Facebook SDK is not
     * involved. The social name screen's pre-filled "Omar" and "Said" can only come from name
     * here.
     */
    private val facebook = object : FacebookAuthorization {
        override val results: Flow<TokenState> = emptyFlow()
        override fun login(activity: Activity) = Unit
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override val name = FullName("Omar", "Said")
        override val accessToken = "fb-token-7"
    }

    /** The screens' inflation factories, as MainActivity's inflater has them. */
    private val screens = AppScreens(server) {
        val c = component
        // One validator backs both presenter factories, and its phone number validator is built on
        // the test's phoneNumberUtil rather than the app's.
        val validator = SignUpValidator_Factory(c.invalidSignUpResourceReasonsProvider, IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory { phoneNumberUtil })
        val prompt = { Duration.ofMillis(10) }
        // The same factory is handed to all five views of the phone flow: the outer screen and its
        // four pages.
        val signUp = SignUpPresenter_Factory(c.authorizationRepositoryProvider, validator, prompt)
        // Keys are fully qualified class names. PhoneInputTextField is listed because the phone
        // page and the verification page both contain one.
        mapOf(
            SignUpScreen::class.java.name to SignUpScreen_InflationFactory(signUp),
            SignUpPhoneNumberScreen::class.java.name to SignUpPhoneNumberScreen_InflationFactory(signUp),
            SignUpNameScreen::class.java.name to SignUpNameScreen_InflationFactory(signUp),
            SignUpPasswordScreen::class.java.name to SignUpPasswordScreen_InflationFactory(signUp),
            SignUpVerificationScreen::class.java.name to SignUpVerificationScreen_InflationFactory(signUp),
            SocialSignUpNameScreen::class.java.name to SocialSignUpNameScreen_InflationFactory(
                SocialSignUpPresenter_Factory(c.authorizationRepositoryProvider, validator, prompt), { facebook }
            ),
            PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory({ phoneNumberUtil }, c.provideLocaleProvider),
        )
    }

    @After
    fun stop() {
        // The screens are closed first, while the server they were built on is still running.
        screens.close()
        server.stop()
    }

    @Test
    fun `signing up page by page ends signed in and leaves the sign-up screen`() {
        // StartKey sits below the sign-up key, so finishing sign-up shows up as a history holding
        // StartKey and nothing else.
        val screen = screens.show<SignUpScreen>(StartKey, SignUpScreenKey())
        val steps = screen.binding.registrationSteps
        // The pages of registrationSteps are looked up as view holders of this first child, by
        // adapter position.
        val pages = steps.getChildAt(0) as RecyclerView
        fun page(position: Int): View {
            // A page's view exists only once the RecyclerView has bound it, so its holder is
            // polled instead of read once.
            waitUntil { pages.findViewHolderForAdapterPosition(position) != null }
            return pages.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun next(button: Button, page: Int) {
            // The button is polled until it is enabled, which happens once the page's input
            // validates. After the click, the test waits for the pager to reach the given index so
            // that the next step sees the new page.
            waitUntil { button.isEnabled }
            button.performClick()
            waitUntil { steps.currentItem == page }
        }

        val phone = PhoneNumber(971, "501234568")
        val phonePage = page(0) as SignUpPhoneNumberScreen
        phonePage.binding.phoneNumber.setPhoneNumber(phone)
        next(phonePage.binding.next, 1)
        assertTrue(screen.binding.back.visibility == View.VISIBLE)

        // Back goes to the previous page, not out of the screen
        assertTrue(screen.interceptBackPress())
        // interceptBackPress returning true means the screen consumed the back press. Calling next
        // on the same phonePage again needs its button to be enabled, so this checks that the
        // number entered before going back is kept.
        waitUntil { steps.currentItem == 0 }
        next(phonePage.binding.next, 1)

        val namePage = page(1) as SignUpNameScreen
        namePage.binding.firstNameInput.input.setText("Sara")
        namePage.binding.lastNameInput.input.setText("Haddad")
        next(namePage.binding.next, 2)

        val passwordPage = page(2) as SignUpPasswordScreen
        passwordPage.binding.confirmPasswordInput.input.setText("Secret12")
        passwordPage.binding.passwordInput.input.setText("Secret12")
        next(passwordPage.binding.next, 3)

        // The code goes to the number entered on the first page, which the last page shows
        val verificationPage = page(3)
        assertEquals(phone, verificationPage.findViewById<PhoneInputTextField>(R.id.phoneNumber)!!.getPhoneNumber())
        // The code is read from what the stub server recorded for the number's international form,
        // and it is typed in as a user would type it.
        val code = server.lastSmsCode(phone.internationalNumber)!!
        verificationPage.findViewById<InputTextField>(R.id.codeInput)!!.input.setText(code)
        val signUp = verificationPage.findViewById<Button>(R.id.signUp)!!
        waitUntil { signUp.isEnabled }
        signUp.performClick()

        // Once sign-up completes, the whole SignUpScreenKey is popped, not just its pages.
        waitUntil { screens.backstack.getHistory<Any>().toList() == listOf(StartKey) }
        assertTrue(screens.component.authorizationRepositoryProvider.get().isLoggedIn())
    }

    @Test
    fun `social sign-up starts from the Facebook name and returns below the sign-in screens`() {
        // The backstack is StartKey, then the sign-in key, then the social name key. Finishing
        // must pop the sign-in key too.
        val binding = screens.show<SocialSignUpNameScreen>(StartKey, SignInScreenKey(PhoneNumber.EMPTY, false), SocialSignUpNameScreenKey).binding
        // next becomes enabled once the name fields are filled from facebook.name.
        waitUntil { binding.next.isEnabled }
        assertEquals("Omar", binding.firstNameInput.input.text.toString())
        assertEquals("Said", binding.lastNameInput.input.text.toString())

        binding.next.performClick()
        waitUntil { screens.backstack.getHistory<Any>().toList() == listOf(StartKey) }
        assertTrue(screens.component.authorizationRepositoryProvider.get().isLoggedIn())
    }
}
