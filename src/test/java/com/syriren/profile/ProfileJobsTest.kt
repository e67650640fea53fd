package com.syriren.profile

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.authorization.AuthorizationClient
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.databinding.EditContactPhoneNumberScreenBinding
import com.syriren.makani.databinding.EditPhoneNumberScreenBinding
import com.syriren.makani.databinding.EditProfileScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen
import com.syriren.makani.editprofile.EditContactPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen_InflationFactory
import com.syriren.makani.editprofile.EditPhoneNumberScreen
import com.syriren.makani.editprofile.EditPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditPhoneNumberScreen_InflationFactory
import com.syriren.makani.editprofile.EditProfileScreen
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.editprofile.EditProfileScreen_InflationFactory
import com.syriren.makani.home.presenter.AddressProposalEvent
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.infrastructure.HomeRepositoryImpl
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideLibPhoneUtilFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.SystemLocaleProvider
import com.syriren.makani.integration.validation.InvalidEditProfileResourceReasons
import com.syriren.makani.integration.validation.InvalidProposalResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RecordingWorkScheduler
import com.syriren.makani.offlinemode.RetainerActivity
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.makani.testing.waitUntil
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.profile.edit.presenter.EditProfileUiModel
import com.syriren.profile.edit.presenter.UploadAvatarEvent
import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import com.syriren.utils.common.SyrirenError
import com.zhuinden.simplestack.navigator.Navigator
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import arrow.core.Either
import com.syriren.makani.home.presenter.internal.ProposalErrorHandler

/** The profile jobs (27-30) through their screens (the avatar upload through its presenter, see there), and the home proposal's rules (job 31), inflated as MainActivity's factory inflates them, joined as DaggerMakaniComponent joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileJobsTest {
    private val server = StubServer.start(proposalDelay = java.time.Duration.ofMillis(300))
    private val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
    private val context = activity.application
    private val url = server.url.toHttpUrl()
    private lateinit var client: AuthorizationClient
    private val okHttp by lazy {
        OkHttpClient.Builder().authenticator(client.authenticator).addNetworkInterceptor(client.interceptor).build()
    }
    private val api = run {
        val base = NetworkModule_ProvideBaseRetrofitFactory({ NetworkModule_ProvideMoshiFactory.create().get() }, { url }).get()
        NetworkModule_ProvideApiRetrofitFactory({ base }, { okHttp }, { url }).get()
    }
    init {
        client = createAuthorizationClient(
            IntegrationModule_Companion_ProvideSharedPrefsFactory(Provider { context }).get(), api, SimpleClient("makani-api", url)
        )
    }
    private val repository = client.authorizationRepository
    private val driver = IntegrationModule_Companion_ProvideSqlDriverFactory(Provider { context }).get()
    private val database = StoreModule_ProvideDatabaseFactory(Provider { driver }).get()
    private val profileService = NetworkModule_ProvideProfileServiceFactory { api }.get()
    private val placesService = NetworkModule_ProvidePlacesServiceFactory { api }.get()
    private val profileStore = ProfileStore(database, Dispatchers.Unconfined)
    private val userRepository = UserRepositoryImpl(
        profileService, profileStore, PoiRepositoryImpl(PoiStore(database, Dispatchers.Unconfined, Clock.systemUTC(), driver), placesService),
    )
    private val phoneNumberUtil = IntegrationModule_Companion_ProvideLibPhoneUtilFactory(Provider { context }).get()
    private val validator = EditProfileValidator(
        InvalidEditProfileResourceReasons(context), IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory(Provider { phoneNumberUtil }).get()
    )
    private val workScheduler = RecordingWorkScheduler()
    private val prompt = Duration.ofMillis(10)

    init {
        runBlocking { repository.signIn("+971500000001", "Makani123") }
        LayoutInflater.from(activity).factory2 = InflationInjectFactory(
            mapOf(
                EditProfileScreen::class.java.name to EditProfileScreen_InflationFactory(
                    Provider { EditProfilePresenter(validator, userRepository, workScheduler, prompt) }
                ),
                EditPhoneNumberScreen::class.java.name to EditPhoneNumberScreen_InflationFactory(
                    Provider { EditPhoneNumberPresenter(validator, repository, userRepository, workScheduler, prompt) }
                ),
                EditContactPhoneNumberScreen::class.java.name to EditContactPhoneNumberScreen_InflationFactory(
                    Provider { EditContactPhoneNumberPresenter(validator, userRepository, workScheduler, prompt) }
                ),
                PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory(
                    Provider { phoneNumberUtil }, Provider { SystemLocaleProvider(context) }
                ),
            )
        )
    }

    @After
    fun stop() {
        // Detaching the screens releases the presenters they share (kept process-wide by key)
        activity.setContentView(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Opens [key] as MainActivity does: simple-stack's Navigator inflates its layout into the container. */
    private fun show(key: Any): View {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        Navigator.configure().install(activity, container, listOf(key))
        waitUntil { container.childCount > 0 }
        return container.getChildAt(0)
    }

    private fun profile() = runBlocking { (userRepository.fetchSettings() as Response.Success).value }

    @Test
    fun editNameShowsTheValidatorsReasonForABlankNameAndSavesAValidOne() {
        profile() // stored, as the profile worker does
        val screen = EditProfileScreenBinding.bind(show(EditProfileScreenKey))
        waitUntil { screen.firstName.input.text.toString() == "Sara" }

        screen.firstName.input.setText(" ")
        screen.save.performClick()
        waitUntil { screen.firstName.errorText.text.toString() == validator.reasons.firstNameReason() }
        assertEquals("Sara Haddad", profile().displayName)

        screen.firstName.input.setText("Layla")
        screen.lastNameInput.input.setText("Nasser")
        screen.save.performClick()
        waitUntil { "profileFetch" in workScheduler.scheduled }
        assertEquals("Layla Nasser", profile().displayName)
    }

    // Through the presenter: AvatarPreviewScreen reads the picture's EXIF orientation with ExifInterface(FileDescriptor), which
    // duplicates the descriptor with Os.dup; Robolectric's libcore gives null there, so the screen's upload stops before it starts.
    @Test
    fun theAvatarIsUploadedToTheUrlTheServerHandsOut() {
        val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val presenter = EditProfilePresenter(validator, userRepository, workScheduler, prompt)
        val seen = mutableListOf<EditProfileUiModel>()
        presenter.scope.launch { presenter.models.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
        presenter.scope.launch { presenter.sendEvents(UploadAvatarEvent(image)) }
        waitUntil { seen.any { it.loadingState == LoadingState.Done } }
        assertEquals(Either.Right(image), seen.last().avatar) // shown from the file until the profile is fetched again
        val avatarUrl = (profile().avatar as Either.Left<HttpUrl>).value
        val uploaded = okHttp.newCall(Request.Builder().url(avatarUrl).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), uploaded)
        presenter.stop()
    }

    @Test
    fun theSignInPhoneNumberIsChangedWithTheSmsCode() {
        val newPhone = PhoneNumber(971, "507654321")
        val screen = EditPhoneNumberScreenBinding.bind(show(EditPhoneNumberScreenKey))
        waitUntil { !screen.confirm.isEnabled } // the first model is shown
        screen.phoneInput.setPhoneNumber(newPhone)
        shadowOf(Looper.getMainLooper()).idle() // the presenter has the number
        screen.phoneInput.endAction.performClick()
        waitUntil { server.lastSmsCode(newPhone.internationalNumber) != null }

        screen.textInput.input.setText(server.lastSmsCode(newPhone.internationalNumber))
        waitUntil { screen.confirm.isEnabled }
        screen.confirm.performClick()
        waitUntil { "profileFetch" in workScheduler.scheduled }
        repository.signOut()
        assertTrue(runBlocking { repository.signIn(newPhone.internationalNumber, "Makani123") } is Response.Success)
    }

    @Test
    fun aContactPhoneNumberIsSaved() {
        val screen = EditContactPhoneNumberScreenBinding.bind(show(EditContactPhoneNumberScreenKey))
        waitUntil { !screen.confirm.isEnabled } // the first model is shown
        screen.phoneInput.setPhoneNumber(PhoneNumber(971, "44445555"))
        waitUntil { screen.confirm.isEnabled }
        screen.confirm.performClick()
        waitUntil { "profileFetch" in workScheduler.scheduled }
        assertEquals("+97144445555", profile().contactPhoneNumber)
    }

    @Test
    fun aWithdrawnProposalClearsTheHomeAndAFarOneIsRejected() = runBlocking {
        val homes = HomeRepositoryImpl(placesService, profileService, profileStore)
        val poll = Duration.ofMillis(50)
        val approved = (userRepository.shareLocation(Location(24.4539, 54.3773), poll, null) as Response.Success).value
        assertEquals(approved.proposalId.value, profile().home?.addressProposalId)
        assertEquals(Response.Success(Unit), homes.fetchHomeById(approved.proposalId.value))
        assertEquals(null, profile().home)

        assertEquals(null, (userRepository.shareLocation(Location(10.0, 10.0), poll, null) as Response.Success).value.home)
        val reasons = InvalidProposalResourceReasons(context)
        val model = ProposalErrorHandler(reasons).applyError(SyrirenError("already-submitted", "", 409, emptyMap()), proposalModel())
        assertEquals(AddressProposalState.Error(reasons.proposalReason()), model.addressProposalState)
    }

    private fun proposalModel() = HomeMapUiModel(
        emptyList(), null, Consumable(null), Consumable(null), LoadingState.Idle, LoadingState.Idle, false, null,
        AddressProposalState.Idle, HomeViewMode.AddNewHome()
    )
}
