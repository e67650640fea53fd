package com.syriren.makani.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.cash.inject.inflation.InflationInjectFactory
import com.squareup.moshi.Moshi
import com.syriren.authorization.FacebookAuthorization
import com.syriren.authorization.TokenState
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.facebook.authorization.SocialSignInPresenter
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.authorization.FullName
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.SystemLocaleProvider
import com.syriren.makani.integration.validation.InvalidSignInResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.signin.SignInPresenter
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import com.zhuinden.simplestack.KeyContextWrapper
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration

/** Job 22 through the sign-in screen, inflated as MainActivity's InflationInjectFactory inflates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class SignInScreenTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    // Robolectric does not serve the library's assets: its metadata is read from the unpacked AAR
    private val phoneNumberUtil = PhoneNumberUtil.createInstance { name ->
        File("target/aar/libphonenumber-android-8.13.35/assets/io/michaelrocks/libphonenumber/android/data", name.substringAfterLast('/')).inputStream()
    }

    private fun signInScreen(activity: Activity): SignInScreen {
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
        val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
        val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
        val places = PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), NetworkModule_ProvidePlacesServiceFactory { api }.get())
        val users = UserRepositoryImpl(NetworkModule_ProvideProfileServiceFactory { api }.get(), ProfileStore(database, Dispatchers.Unconfined), places)
        val reasons = InvalidSignInResourceReasons(context)
        val prompt = Duration.ofMillis(10)
        val facebook = object : FacebookAuthorization {
            override val results: Flow<TokenState> = emptyFlow()
            override fun login(activity: Activity) = Unit
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
            override val name: FullName? = null
            override val accessToken: String? = null
        }

        val keyContext = KeyContextWrapper(activity, SignInScreenKey(PhoneNumber(971, "500000001"), false))
        val inflater = LayoutInflater.from(activity).cloneInContext(keyContext)
        inflater.factory2 = InflationInjectFactory(
            mapOf(
                SignInScreen::class.java.name to SignInScreen_InflationFactory(
                    Provider { SignInPresenter(client.authorizationRepository, prompt, reasons, users) }
                ),
                FacebookButton::class.java.name to FacebookButton_InflationFactory(
                    Provider { facebook }, Provider { SocialSignInPresenter(client.authorizationRepository, prompt, reasons) }
                ),
                PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory(
                    Provider { phoneNumberUtil }, Provider { SystemLocaleProvider(context) }
                ),
            )
        )
        return inflater.inflate(R.layout.sign_in_screen, null) as SignInScreen
    }

    @Test
    fun `a wrong password shows the server's error under the password, an empty number disables signing in`() {
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val screen = signInScreen(activity)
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
