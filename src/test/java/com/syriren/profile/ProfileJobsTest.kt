package com.syriren.profile

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.cash.inject.inflation.InflationInjectFactory
import com.syriren.makani.R
import com.syriren.makani.common.view.InputTextField
import com.syriren.makani.editprofile.EditProfileScreen
import com.syriren.makani.editprofile.EditProfileScreen_InflationFactory
import com.syriren.makani.offlinemode.RetainerActivity
import arrow.core.Either
import com.syriren.authorization.AuthorizationClient
import com.syriren.authorization.createAuthorizationClient
import com.syriren.authorization.internal.SimpleClient
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.SingleReasonValidator
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.home.presenter.AddressProposalEvent
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomePresenter
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.RemoveHome
import com.syriren.makani.home.presenter.SaveHome
import com.syriren.makani.home.presenter.SelectHome
import com.syriren.makani.home.presenter.internal.ProposalErrorHandler
import com.syriren.makani.infrastructure.HomeRepositoryImpl
import com.syriren.makani.integration.text.HomeScreenResourceMessages
import com.syriren.makani.integration.validation.InvalidProposalResourceReasons
import com.syriren.utils.common.Consumable
import com.syriren.makani.infrastructure.PoiRepositoryImpl
import com.syriren.makani.infrastructure.UserRepositoryImpl
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSharedPrefsFactory
import com.syriren.makani.integration.IntegrationModule_Companion_ProvideSqlDriverFactory
import com.syriren.makani.integration.validation.InvalidEditProfileResourceReasons
import com.syriren.makani.network.NetworkModule_ProvideApiRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideBaseRetrofitFactory
import com.syriren.makani.network.NetworkModule_ProvideMoshiFactory
import com.syriren.makani.network.NetworkModule_ProvidePlacesServiceFactory
import com.syriren.makani.network.NetworkModule_ProvideProfileServiceFactory
import com.syriren.makani.offlinemode.RecordingWorkScheduler
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.ProfileStore
import com.syriren.makani.store.StoreModule_ProvideDatabaseFactory
import com.syriren.presentation.Presenter
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberPresenter
import com.syriren.profile.edit.presenter.EditNameEvent
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.profile.edit.presenter.UploadAvatarEvent
import com.syriren.profile.phone.presenter.EditPhoneNumberPresenter
import com.syriren.profile.phone.presenter.RequestCode
import com.syriren.profile.phone.presenter.SetVerificationCode
import com.syriren.stubserver.StubServer
import com.syriren.utils.common.Response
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import com.syriren.profile.contact.phone.presenter.ChangeNumber as ChangeContactNumber
import com.syriren.profile.contact.phone.presenter.SetPhoneNumber as SetContactNumber
import com.syriren.profile.phone.presenter.ChangeNumber as ChangeSignInNumber
import com.syriren.profile.phone.presenter.SetPhoneNumber as SetSignInNumber

/** The profile jobs (27-30) through the presenters, joined as DaggerMakaniComponent joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileJobsTest {
    private val server = StubServer.start(proposalDelay = java.time.Duration.ofMillis(300))
    private val context = RuntimeEnvironment.getApplication()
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
    // IntegrationModule's libphonenumber check is out of the build yet
    private val validator = EditProfileValidator(
        InvalidEditProfileResourceReasons(context), SingleReasonValidator.Factory<PhoneNumber> { it.internationalNumber.isNotBlank() }
    )
    private val workScheduler = RecordingWorkScheduler()
    private val prompt = Duration.ofMillis(10)

    init {
        runBlocking { repository.signIn("+971500000001", "Makani123") }
    }

    @After
    fun stop() = server.stop()

    /** Collects the presenter's models, sends the events and waits (running the main looper) for a model that matches. */
    private fun <E : Any, M : Any> Presenter<E, M>.await(vararg events: E, until: (M) -> Boolean): M {
        val seen = mutableListOf<M>()
        val collecting = scope.launch { models.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle() // every use case listens before the first event
        scope.launch { sendEvents(*events) }
        try {
            repeat(1500) {
                // the looper's clock moves on, so the presenters' delays (prompts, polling) pass
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
                seen.firstOrNull(until)?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no model matched: ${seen.lastOrNull()}")
        } finally {
            collecting.cancel()
        }
    }

    private fun presenterModel() = HomeMapUiModel(
        emptyList(), null, Consumable(null), Consumable(null), LoadingState.Idle, LoadingState.Idle, false, null,
        AddressProposalState.Idle, HomeViewMode.AddNewHome()
    )

    private fun profile() = runBlocking { (userRepository.fetchSettings() as Response.Success).value }

    @Test
    fun editNameRefusesABlankNameAndSavesAValidOne() {
        profile() // stored, as the profile worker does
        val blank = EditProfilePresenter(validator, userRepository, workScheduler, prompt)
            .await(EditNameEvent.SetFirstName(" "), EditNameEvent.Save) { it.isProfileLoaded && it.firstName.isInvalid }
        assertTrue(blank.lastName.isValid)
        assertEquals("Sara Haddad", profile().displayName)

        EditProfilePresenter(validator, userRepository, workScheduler, prompt).await(
            EditNameEvent.SetFirstName("Layla"), EditNameEvent.SetLastName("Nasser"), EditNameEvent.Save
        ) { "profileFetch" in workScheduler.scheduled }
        assertEquals("Layla Nasser", profile().displayName)
    }

    @Test
    fun editProfileScreenShowsTheStoredNameAndTheValidatorsMessageForABlankOne() {
        profile() // stored, as the profile worker does
        val presenter = EditProfilePresenter(validator, userRepository, workScheduler, prompt)
        val activity = Robolectric.buildActivity(RetainerActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        inflater.factory2 = InflationInjectFactory(
            mapOf(EditProfileScreen::class.java.name to EditProfileScreen_InflationFactory(Provider { presenter }))
        )
        val screen = inflater.inflate(R.layout.edit_profile_screen, null) as EditProfileScreen
        activity.setContentView(screen)
        val firstName = screen.findViewById<InputTextField>(R.id.firstName)!!
        waitUntil { firstName.input.text.toString() == "Sara" }

        firstName.input.setText(" ")
        screen.findViewById<View>(R.id.save)!!.performClick()
        waitUntil { firstName.errorText.text.toString() == validator.reasons.firstNameReason() }
        assertEquals("Sara Haddad", profile().displayName)
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun avatarIsUploadedToTheUrlTheServerHandsOut() {
        val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val done = EditProfilePresenter(validator, userRepository, workScheduler, prompt)
            .await(UploadAvatarEvent(image)) { it.loadingState == LoadingState.Done }
        assertEquals(Either.Right(image), done.avatar) // shown from the file until the profile is fetched again
        val avatarUrl = (profile().avatar as Either.Left<HttpUrl>).value
        val uploaded = okHttp.newCall(Request.Builder().url(avatarUrl).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), uploaded)
    }

    @Test
    fun signInPhoneNumberIsChangedWithTheSmsCode() {
        val newPhone = PhoneNumber(971, "507654321")
        val presenter = EditPhoneNumberPresenter(validator, repository, userRepository, workScheduler, prompt)
        presenter.scope.launch { presenter.models.collect { } }
        shadowOf(Looper.getMainLooper()).idle()
        presenter.scope.launch { presenter.sendEvents(SetSignInNumber(newPhone), RequestCode) }
        repeat(500) { if (server.lastSmsCode(newPhone.internationalNumber) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val code = server.lastSmsCode(newPhone.internationalNumber)!!
        presenter.await(SetVerificationCode(code), ChangeSignInNumber) { it.loadingState == LoadingState.Done }

        repository.signOut()
        assertTrue(runBlocking { repository.signIn(newPhone.internationalNumber, "Makani123") } is Response.Success)
    }

    @Test
    fun contactPhoneNumberIsSaved() {
        EditContactPhoneNumberPresenter(validator, userRepository, workScheduler, prompt)
            .await(SetContactNumber(PhoneNumber(971, "44445555")), ChangeContactNumber) { it.loadingState == LoadingState.Done }
        assertEquals("+97144445555", profile().contactPhoneNumber)
        assertTrue("profileFetch" in workScheduler.scheduled)
    }

    @Test
    fun findOrSetMyHomeAndProposeMyLocation() {
        val homes = HomeRepositoryImpl(placesService, profileService, profileStore)
        val presenter = HomePresenter(
            MapEvents(), homes, userRepository, repository, InvalidProposalResourceReasons(context),
            Duration.ofMillis(50), prompt, workScheduler, HomeScreenResourceMessages(context)
        )
        val noHome = presenter.await { it.profileWithProposals != null }
        assertTrue(noHome.viewMode is HomeViewMode.AddHome)

        // Houses near the point (only from street zoom on), one picked and saved as my home, then removed.
        val near = Bounds(Location(24.4711, 54.3422), Location(24.4691, 54.3442), Zoom(17f))
        val house = presenter.await(GetHomes(near, 17.0)) { it.homes.isNotEmpty() }.homes.first()
        val saved = presenter.await(SelectHome(house), SaveHome(house.id)) { it.viewMode is HomeViewMode.MyHome }
        assertEquals(house, (saved.viewMode as HomeViewMode.MyHome).userHome)
        assertEquals(house.id, profile().home?.id)
        presenter.await(RemoveHome) { it.profileWithProposals?.profile?.home == null && it.viewMode is HomeViewMode.AddHome }
        assertEquals(null, profile().home)

        // My location is proposed; the proposal is polled until the server approves it: a new house there is my home.
        val here = Location(24.4539, 54.3773)
        val approved = presenter.await(AddressProposalEvent.Start, AddressProposalEvent.AddNewHome(here)) {
            it.addressProposalState is AddressProposalState.Saved
        }
        val home = (approved.addressProposalState as AddressProposalState.Saved).home
        assertEquals(here.latitude, home.location.latitude, 1e-6)
        assertEquals(home.id, profile().home?.id)
        presenter.stop()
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
        val model = ProposalErrorHandler(reasons).applyError(com.syriren.utils.common.SyrirenError("already-submitted", "", 409, emptyMap()),
            presenterModel())
        assertEquals(AddressProposalState.Error(reasons.proposalReason()), model.addressProposalState)
    }
}
