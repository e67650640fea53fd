/*
 * Drives the password reset end to end against a stub server: the sign-in screen, opened for a
 * phone number, leads through the reset screen's two pager pages, a wrong SMS code and then the
 * one the server last sent, and ends with a sign-in that uses the new password. AppScreens
 * receives a map from view class names to inflation factories, so each screen in the flow is built
 * with presenters wired to the component's repositories. The reset screen, its phone page and its
 * verification page all get the same ResetPasswordPresenter_Factory. Each step waits on what the
 * window shows before it touches the next control.
 */
package com.syriren.makani.resetpassword

import android.app.Application
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.details.AppScreens
import com.syriren.makani.domain.user.SignUpValidator_Factory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.main.MainScreenKey
import com.syriren.resetpassword.ResetPasswordPresenter_Factory
import com.syriren.makani.testing.phoneNumberUtil
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.util.AttributeSet
import app.cash.inject.inflation.ViewFactory
import com.facebook.FacebookSdk
import com.syriren.facebook.authorization.SocialSignInPresenter_Factory
import com.syriren.makani.signin.FacebookButton_InflationFactory
import com.syriren.makani.signin.SignInScreen
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.signin.SignInScreen_InflationFactory
import com.syriren.signin.SignInPresenter_Factory
import com.syriren.makani.testing.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** Resetting the password from the sign-in screen's "Forgot password?" through the reset-password screens, touched through the window, inflated as MainActivity's InflationInjectFactory inflates them, on the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ResetPasswordScreenTest {
    /**
     * A fresh server for each test instance; stop() closes the screens before it shuts the server
     * down.
     */
    private val server = StubServer.start()

    /**
     * Depth-first search that returns the first view of the given type, this view included,
     * visiting children in index order. A view that neither matches nor is a ViewGroup yields
     * null, so a miss anywhere in the tree gives null rather than an exception.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /**
     * One phone-number utility serves both the validator and the phone field factory, so both
     * parse numbers the same way.
     */
    private val phoneNumberUtil = phoneNumberUtil()
    private val screens = AppScreens(server) {
        val c = component
        // The validator checks phone numbers through a factory built over the same utility, and
        // its reasons come from the sign-up reason provider.
        val validator = SignUpValidator_Factory(c.invalidSignUpResourceReasonsProvider, IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory { phoneNumberUtil })
        val presenter = ResetPasswordPresenter_Factory(c.authorizationRepositoryProvider, validator, { Duration.ofMillis(10) })
        // MainScreen is inflated as an empty FrameLayout, so the flow can finish on MainScreenKey
        // without building the real main screen.
        val plain = object : ViewFactory { override fun create(context: Context, attrs: AttributeSet?): View = FrameLayout(context, attrs) }
        FacebookSdk.setClientToken("stand-in") // which the manifest cannot carry here (see StartTest)
        // Keys are fully qualified class names, as the inflater looks them up; two are written as
        // strings rather than taken from the class.
        mapOf(
            SignInScreen::class.java.name to SignInScreen_InflationFactory(
                SignInPresenter_Factory(c.authorizationRepositoryProvider, { Duration.ofMillis(10) }, c.invalidSignInResourceReasonsProvider, c.userRepositoryProvider)
            ),
            "com.syriren.makani.signin.FacebookButton" to FacebookButton_InflationFactory(
                c.provideFacebookAuthorizationProvider, SocialSignInPresenter_Factory(c.authorizationRepositoryProvider, { Duration.ofMillis(10) }, c.invalidSignInResourceReasonsProvider)
            ),
            "com.syriren.makani.main.MainScreen" to plain,
            ResetPasswordScreen::class.java.name to ResetPasswordScreen_InflationFactory(presenter),
            ResetPasswordPhoneNumberScreen::class.java.name to ResetPasswordPhoneNumberScreen_InflationFactory(presenter),
            ResetPasswordVerificationScreen::class.java.name to ResetPasswordVerificationScreen_InflationFactory(presenter),
            PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory({ phoneNumberUtil }, c.provideLocaleProvider),
        )
    }

    @After
    fun stop() {
        screens.close()
        server.stop()
    }

    @Test
    fun `forgot password on the sign-in screen, the SMS code sets a new password, a wrong code is marked under the code, the flow ends on the main screen`() {
        val phone = PhoneNumber(971, "500000001")
        // MainScreenKey sits under the sign-in key, so once the flow is done the history can come
        // back to MainScreenKey alone.
        val signIn = screens.show<View>(MainScreenKey, SignInScreenKey(phone, false))
        val forgot = signIn.findViewById<Button>(R.id.continueButton)!!
        assertEquals(screens.activity.getString(R.string.sign_in_forgot_password), forgot.text.toString())
        forgot.touch()
        // Waits for the pending state change to finish as well as for the top key to change, so
        // the reset screen is in place before waitFor looks for it.
        waitUntil { screens.top == ResetPasswordScreenKey(phone) && !screens.backstack.isStateChangePending() }
        val screen = screens.waitFor<ResetPasswordScreen>()

        // The key's number is on the first page; asking for a code moves on to the second
        waitUntil { screen.find(ResetPasswordPhoneNumberScreen::class.java) != null }
        // The pages live inside the ViewPager2 and have no known ids, so they are found by type.
        val phonePage = screen.find(ResetPasswordPhoneNumberScreen::class.java)!!
        // The phone field is filled from the number carried by ResetPasswordScreenKey.
        assertEquals(phone, phonePage.find(PhoneInputTextField::class.java)!!.getPhoneNumber())
        val sendCode = phonePage.findViewById<Button>(R.id.next)!!
        fun text(id: Int) = screens.activity.getString(id)
        // Each page says what to type: the phone page's hint and button
        assertEquals(text(R.string.edit_profile_phone_number) to text(R.string.edit_profile_send_code), phonePage.find(TextInputEditText::class.java)!!.hint.toString() to sendCode.text.toString())
        // Android ignores touches on a disabled button, so the test waits for the button to enable
        // before it touches it.
        waitUntil { sendCode.isEnabled }
        sendCode.touch()
        // Page index 1 is the verification page; index 0 is the phone page.
        waitUntil { screen.findViewById<ViewPager2>(R.id.resetPasswordSteps)!!.currentItem == 1 }

        val verification = screen.find(ResetPasswordVerificationScreen::class.java)!!.binding
        // the new password (typed as a password), the SMS code and the button
        assertEquals(
            listOf(text(R.string.sign_up_password_hint), text(R.string.edit_profile_verification_code), text(R.string.continue_btn_caption)),
            listOf(verification.codeInput.input.hint, verification.secondInput.input.hint, verification.next.text).map { it.toString() },
        )
        // codeInput holds the new password: its hint is the password hint and its text is masked.
        assertTrue(verification.codeInput.input.transformationMethod is PasswordTransformationMethod)
        verification.codeInput.input.setText("NewPass1")
        // This code is expected to be rejected, and the error shown under secondInput must equal
        // the invalid-code reason.
        verification.secondInput.input.setText("000000")
        waitUntil { verification.next.isEnabled }
        verification.next.touch()
        waitUntil { verification.secondInput.errorText.visibility == View.VISIBLE }
        assertEquals(screens.component.invalidSignUpResourceReasonsProvider.get().codeInvalidReason(), verification.secondInput.errorText.text.toString())

        // The code the server last sent to this number; the non-null assertion fails the test if
        // no SMS went out.
        verification.secondInput.input.setText(server.lastSmsCode(phone.internationalNumber)!!)
        waitUntil { verification.next.isEnabled }
        verification.next.touch()
        // The flow has ended once the history holds MainScreenKey alone.
        waitUntil { screens.backstack.getHistory<Any>().toList() == listOf(MainScreenKey) }

        val authorization = screens.component.authorizationRepositoryProvider.get()
        // Signing out first means the sign-in below can only succeed with the new password.
        authorization.signOut()
        assertTrue(runBlocking { authorization.signIn(phone.internationalNumber, "NewPass1") } is Response.Success)
    }
}
