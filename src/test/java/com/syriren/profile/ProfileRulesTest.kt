package com.syriren.profile

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import com.syriren.authorization.AuthorizationClient
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.R
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideLibPhoneUtilFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.validation.InvalidEditProfileResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberUiModel
import com.syriren.profile.contact.phone.presenter.internal.EditContactPhoneNumberErrorHandler
import com.syriren.profile.phone.presenter.EditPhoneNumberUiModel
import com.syriren.profile.phone.presenter.internal.EditPhoneNumberErrorHandler
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
import com.syriren.utils.common.SyrirenError
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules and error paths under the profile jobs (27, 29, 30): validation and the server's error codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileRulesTest {
    private val server = StubServer.start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val reasons = InvalidEditProfileResourceReasons(context)
    /**
     * This validator is built from the generated factories without a component, so only the
     * context is needed.
     */
    private val validator = EditProfileValidator(
        reasons,
        IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory(IntegrationModule_Companion_ProvideLibPhoneUtilFactory(Provider { context })).get()
    )

    @After
    fun stop() = server.stop()

    @Test
    fun blankNamesCodesAndNumbersThatAreNoNumberAreRefused() {
        assertTrue(validator.fullNameValidator.validateLastName("").isInvalid)
        assertTrue(validator.verificationCodeValidator.validate("").isInvalid)
        assertTrue(validator.phoneNumberValidator.validate(PhoneNumber.EMPTY).isInvalid)
        // Two digits after 971 are too short to be a number.
        assertTrue(validator.phoneNumberValidator.validate(PhoneNumber(971, "12")).isInvalid)
    }

    @Test
    fun phoneChangeErrorsMarkTheFieldTheyConcern() = runBlocking {
        val url = server.url.toHttpUrl()
        val preferences = IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get()
        // okHttp needs client's authenticator and interceptor, while client needs api, which needs
        // okHttp. The lazy delays building okHttp until its first use, after client is set below.
        lateinit var client: AuthorizationClient
        val okHttp by lazy { OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build() }
        val base = NetworkModule_ProvideBaseRetrofitFactory(Provider { Moshi.Builder().build() }, Provider { url }).get()
        val api = NetworkModule_ProvideApiRetrofitFactory(Provider { base }, Provider { okHttp }, Provider { url }).get()
        client = createAuthorizationClient(preferences, api, SimpleClient("makani-api", url))
        val repository = client.authorizationRepository
        // The result is not checked. The calls after it need the session.
        repository.signIn("+971500000001", "Makani123")

        val newPhone = PhoneNumber(971, "509999999")
        // Both fields start valid, so any invalid field after applyError comes from the error.
        val model = EditPhoneNumberUiModel(newPhone.validIf { true }, "000000".validIf { true }, false, LoadingState.Idle, null)
        val handler = EditPhoneNumberErrorHandler(reasons)
        // A change has to be started before a code can be checked against it.
        assertTrue(repository.startPhoneChange(newPhone.internationalNumber) is Response.Success)

        // A wrong code marks the code, not the number.
        val wrong = repository.verifyPhoneChange(newPhone.internationalNumber, "000000") as Response.Failure.Http
        val wrongCode = handler.applyError(wrong.error, model)
        assertTrue(wrongCode.verificationCode.isInvalid)
        assertTrue(wrongCode.phoneNumber.isValid)
        // The prompt shows the first reason of the invalid code.
        assertEquals(wrongCode.promptMessage, (wrongCode.verificationCode as com.syriren.makani.common.validation.Validated.Invalid).reasons.head)

        // A second code within the minute is refused on the device with the attempts and the wait.
        val limited = repository.startPhoneChange(newPhone.internationalNumber) as Response.Failure.Http
        val limit = handler.applyError(limited.error, model)
        // The message is also the failure text, so a failing run shows what was said.
        assertTrue(limit.promptMessage!!, limit.promptMessage!!.contains("Please try again in"))
        assertTrue(limit.phoneNumber.isValid && limit.verificationCode.isValid)

        // Unknown codes fall back to the general reason.
        val unknown = handler.applyError(SyrirenError("something-else", "", 500, emptyMap()), model)
        assertEquals(context.getString(R.string.sign_up_generic_error), unknown.promptMessage)
    }

    @Test
    fun contactNumberErrorsMarkTheNumber() {
        val handler = EditContactPhoneNumberErrorHandler(reasons)
        // The number starts valid, so isValid turning false comes from the error.
        val model = EditContactPhoneNumberUiModel(PhoneNumber(971, "1").validIf { true }, LoadingState.Pending, null)
        val unsupported = handler.handleError(SyrirenError("unsupported-phone-number", "", 400, emptyMap()), model)
        assertEquals(reasons.phoneNumberInvalidReason(), unsupported.promptMessage)
        assertFalse(unsupported.isValid)
        // A missing error also falls back to the general reason.
        assertEquals(reasons.generalReason(), handler.handleError(null, model).promptMessage)
    }
}
