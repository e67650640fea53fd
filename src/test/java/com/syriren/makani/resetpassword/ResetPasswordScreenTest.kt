package com.syriren.makani.resetpassword

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.cash.inject.inflation.InflationInjectFactory
import com.squareup.moshi.Moshi
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.InputTextField
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.domain.user.SignUpValidator
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.SystemLocaleProvider
import com.syriren.makani.integration.validation.InvalidSignUpResourceReasons
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.navigator.Navigator
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Duration

/** Job 24 through the reset-password screens, inflated as MainActivity's InflationInjectFactory inflates them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ResetPasswordScreenTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    // Robolectric does not serve the library's assets: its metadata is read from the unpacked AAR
    private val phoneNumberUtil = PhoneNumberUtil.createInstance { name ->
        File("target/aar/libphonenumber-android-8.13.35/assets/io/michaelrocks/libphonenumber/android/data", name.substringAfterLast('/')).inputStream()
    }

    @Test
    fun `the SMS code sets a new password, a wrong code is marked under the code, the flow ends on the main screen`() {
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val context = activity.application
        val url = server.url.toHttpUrl()
        lateinit var client: com.syriren.authorization.AuthorizationClient
        val okHttp by lazy {
            OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build()
        }
        val base = NetworkModule_ProvideBaseRetrofitFactory(Provider { Moshi.Builder().build() }, Provider { url }).get()
        val api = NetworkModule_ProvideApiRetrofitFactory(Provider { base }, Provider { okHttp }, Provider { url }).get()
        val preferences = IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get()
        client = createAuthorizationClient(preferences, api, SimpleClient("makani-api", url))
        val reasons = InvalidSignUpResourceReasons(context)
        val validator = SignUpValidator(reasons, IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory { phoneNumberUtil }.get())
        val presenter = Provider { ResetPasswordPresenter(client.authorizationRepository, validator, Duration.ofMillis(10)) }

        val phone = PhoneNumber(971, "500000001")
        val key = ResetPasswordScreenKey(phone)
        val backstack = Navigator.configure().setStateChanger { _, done -> done.stateChangeComplete() }
            .install(activity, FrameLayout(activity), listOf(key))
        // The pages are inflated through the key context's inflater, a clone of the activity's one
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                ResetPasswordScreen::class.java.name to ResetPasswordScreen_InflationFactory_Factory(presenter).get(),
                ResetPasswordPhoneNumberScreen::class.java.name to ResetPasswordPhoneNumberScreen_InflationFactory_Factory(presenter).get(),
                ResetPasswordVerificationScreen::class.java.name to ResetPasswordVerificationScreen_InflationFactory_Factory(presenter).get(),
                PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory(
                    Provider { phoneNumberUtil }, Provider { SystemLocaleProvider(context) }
                ),
            )
        )
        val inflater = LayoutInflater.from(KeyContextWrapper(activity, key))
        val screen = inflater.inflate(R.layout.reset_password_screen, null) as ResetPasswordScreen
        activity.setContentView(screen)

        // The key's number is on the first page; asking for a code moves on to the second
        waitUntil { screen.find(ResetPasswordPhoneNumberScreen::class.java) != null }
        val phonePage = screen.find(ResetPasswordPhoneNumberScreen::class.java)!!
        assertEquals(phone, phonePage.find(PhoneInputTextField::class.java)!!.getPhoneNumber())
        val sendCode = phonePage.findViewById<Button>(R.id.next)!!
        waitUntil { sendCode.isEnabled }
        sendCode.performClick()
        waitUntil { screen.findViewById<ViewPager2>(R.id.resetPasswordSteps)!!.currentItem == 1 }

        val verification = screen.find(ResetPasswordVerificationScreen::class.java)!!.binding
        verification.codeInput.input.setText("NewPass1")
        verification.secondInput.input.setText("000000")
        waitUntil { verification.next.isEnabled }
        verification.next.performClick()
        waitUntil { verification.secondInput.errorText.visibility == View.VISIBLE }
        assertEquals(reasons.codeInvalidReason(), verification.secondInput.errorText.text.toString())

        verification.secondInput.input.setText(server.lastSmsCode(phone.internationalNumber)!!)
        waitUntil { verification.next.isEnabled }
        verification.next.performClick()
        waitUntil { backstack.getHistory<Any>().toList() == listOf(MainScreenKey) }

        client.authorizationRepository.signOut()
        assertTrue(runBlocking { client.authorizationRepository.signIn(phone.internationalNumber, "NewPass1") } is Response.Success)
    }
}
