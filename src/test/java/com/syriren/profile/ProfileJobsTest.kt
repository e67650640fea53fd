package com.syriren.profile

import android.app.Application
import android.os.Looper
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.PhoneInputTextField_InflationFactory
import com.syriren.makani.databinding.EditContactPhoneNumberScreenBinding
import com.syriren.makani.databinding.EditPhoneNumberScreenBinding
import com.syriren.makani.databinding.EditProfileScreenBinding
import com.syriren.makani.details.AppScreens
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
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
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
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Request
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.syriren.makani.R
import com.syriren.makani.testing.touch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration
import arrow.core.Either
import com.syriren.makani.home.presenter.internal.ProposalErrorHandler

/** Editing the name, avatar and phone numbers through their screens (the avatar upload through its presenter, see there), and the home proposal's rules, inflated as MainActivity's factory inflates them, joined as DaggerMakaniComponent joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class ProfileJobsTest {
    /**
     * The 300 ms proposal delay is several of the 50 ms polls used in the proposal test, so
     * shareLocation has to poll more than once before it gets an answer.
     */
    private val server = StubServer.start(proposalDelay = java.time.Duration.ofMillis(300))
    /**
     * This lambda reads validator, repository, userRepository and prompt, which are set further
     * down, so it must run only after construction, when a screen is inflated, or those fields are
     * still null.
     */
    private val screens: AppScreens = AppScreens(server) {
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
            PhoneInputTextField::class.java.name to PhoneInputTextField_InflationFactory(component.provideLibPhoneUtilProvider, component.provideLocaleProvider),
        )
    }
    private val component = screens.component
    private val repository = component.authorizationRepositoryProvider.get()
    private val userRepository = component.userRepositoryProvider.get()
    private val validator = EditProfileValidator(
        component.invalidEditProfileResourceReasonsProvider.get(), component.providePhoneNumberValidatorFactoryProvider.get()
    )
    private val prompt = Duration.ofMillis(10)

    /**
     * Property initializers run in declaration order, so every field above is set before this
     * sign-in. Every test starts signed in.
     */
    init { screens.signIn() }

    @After
    fun stop() {
        // Screens close before the server stops.
        screens.close()
        server.stop()
    }

    /**
     * The cast makes a failed fetch throw here. Each call fetches again, so it reads what the
     * server holds now.
     */
    private fun profile() = runBlocking { (userRepository.fetchSettings() as Response.Success).value }

    @Test
    fun editNameShowsTheValidatorsReasonForABlankNameAndSavesAValidOne() {
        profile() // stored, as the profile worker does
        val screen = EditProfileScreenBinding.bind(screens.show(EditProfileScreenKey))
        // The fetched name reaching the field shows the first model has arrived. Editing it
        // earlier could be overwritten.
        waitUntil { screen.firstName.input.text.toString() == "Sara" }

        // A single space counts as blank. Save is refused, so the stored name below stays
        // unchanged.
        screen.firstName.input.setText(" ")
        screen.save.performClick()
        waitUntil { screen.firstName.errorText.text.toString() == validator.reasons.firstNameReason() }
        assertEquals("Sara Haddad", profile().displayName)

        screen.firstName.input.setText("Layla")
        screen.lastNameInput.input.setText("Nasser")
        screen.save.performClick()
        // The stored name is read only once the screens report the profileFetch work.
        waitUntil { screens.waiting("profileFetch") }
        assertEquals("Layla Nasser", profile().displayName)
    }

    /** "Take a photo" hands the camera a content URI of the app's FileProvider (declared in the manifest) to write the photo to. */
    @Test
    fun takeAPhotoStartsTheCameraWithAContentUri() {
        val screen = EditProfileScreenBinding.bind(screens.show(EditProfileScreenKey))
        screen.editImage.touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.selectFromCamera)!!.touch() // "Take a photo"
        waitUntil { shadowOf(screens.activity).peekNextStartedActivityForResult() != null }
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the chooser closes, leaving the preview to the user
        val camera = shadowOf(screens.activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content://com.syriren.makani.fileprovider/avatars/", output.toString().substringBeforeLast('/') + "/")
    }

    // Through the presenter: AvatarPreviewScreen reads the picture's EXIF orientation with ExifInterface(FileDescriptor), which
    // duplicates the descriptor with Os.dup; Robolectric's libcore gives null there, so the screen's upload stops before it starts.
    @Test
    fun theAvatarIsUploadedToTheUrlTheServerHandsOut() {
        // These four bytes are compared byte for byte with what the server hands back.
        val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val presenter = EditProfilePresenter(validator, userRepository, screens.workScheduler, prompt)
        val seen = mutableListOf<EditProfileUiModel>()
        presenter.scope.launch { presenter.models.collect { seen += it } }
        // Idling lets the collector subscribe before the event is sent, so the Done model cannot
        // be missed.
        shadowOf(Looper.getMainLooper()).idle()
        presenter.scope.launch { presenter.sendEvents(UploadAvatarEvent(image)) }
        waitUntil { seen.any { it.loadingState == LoadingState.Done } }
        assertEquals(Either.Right(image), seen.last().avatar) // shown from the file until the profile is fetched again
        // After the fetch the avatar is Left, the URL the server handed out. A Right here fails
        // the cast.
        val avatarUrl = (profile().avatar as Either.Left<HttpUrl>).value
        val uploaded = component.provideOkHttpMakaniClientProvider.get().newCall(Request.Builder().url(avatarUrl).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), uploaded)
        // This presenter was built here, not by screens, so closing screens does not stop it.
        presenter.stop()
    }

    @Test
    fun theSignInPhoneNumberIsChangedWithTheSmsCode() {
        // With code 971 the international number is +971507654321.
        val newPhone = PhoneNumber(971, "507654321")
        profile() // stored, as the profile worker does
        // Edit profile's phone row ("Change") opens the screen for the sign-in number
        val edit = EditProfileScreenBinding.bind(screens.show(EditProfileScreenKey))
        // A filled email field means the fetched profile is shown.
        waitUntil { !edit.emailInput.input.text.isNullOrEmpty() }
        // The row bound as emailInput carries the Change action in its prefix.
        assertEquals(screens.activity.getString(R.string.edit_profile_change), edit.emailInput.prefix.text.toString())
        edit.emailInput.prefix.touch()
        // Binding before the state change ends could pick up the screen that is leaving.
        waitUntil { screens.top == EditPhoneNumberScreenKey && !screens.backstack.isStateChangePending() }
        val screen = EditPhoneNumberScreenBinding.bind(screens.waitFor<EditPhoneNumberScreen>())
        waitUntil { !screen.confirm.isEnabled } // the first model is shown
        screen.phoneInput.setPhoneNumber(newPhone)
        shadowOf(Looper.getMainLooper()).idle() // the presenter has the number
        screen.phoneInput.endAction.touch()
        waitUntil { server.lastSmsCode(newPhone.internationalNumber) != null }

        // The code is the one the server sent to the new number.
        screen.textInput.input.setText(server.lastSmsCode(newPhone.internationalNumber))
        waitUntil { screen.confirm.isEnabled }
        screen.confirm.touch()
        waitUntil { screens.waiting("profileFetch") }
        // Back on edit profile the name fields keep the names, which Save keeps
        waitUntil { screens.top == EditProfileScreenKey && !screens.backstack.isStateChangePending() }
        val back = EditProfileScreenBinding.bind(screens.waitFor<EditProfileScreen>())
        // The names survive the trip through the phone screen, and Save then stores them
        // unchanged.
        assertEquals(listOf("Sara", "Haddad"), listOf(back.firstName, back.lastNameInput).map { it.input.text.toString() })
        back.save.touch()
        waitUntil { !back.loadingOverlay.isShown }
        assertEquals("Sara Haddad", profile().displayName)
        repository.signOut()
        // Signing in with the new number proves the server moved the account to it.
        assertTrue(runBlocking { repository.signIn(newPhone.internationalNumber, "Makani123") } is Response.Success)
    }

    @Test
    fun aContactPhoneNumberIsSaved() {
        val screen = EditContactPhoneNumberScreenBinding.bind(screens.show(EditContactPhoneNumberScreenKey))
        waitUntil { !screen.confirm.isEnabled } // the first model is shown
        screen.phoneInput.setPhoneNumber(PhoneNumber(971, "44445555"))
        waitUntil { screen.confirm.isEnabled }
        screen.confirm.performClick()
        waitUntil { screens.waiting("profileFetch") }
        // Code 971 and 44445555 are stored as +97144445555.
        assertEquals("+97144445555", profile().contactPhoneNumber)
    }

    @Test
    fun aWithdrawnProposalClearsTheHomeAndAFarOneIsRejected() = runBlocking {
        val homes = component.homeRepositoryProvider.get()
        val poll = Duration.ofMillis(50)
        val approved = (userRepository.shareLocation(Location(24.4539, 54.3773), poll, null) as Response.Success).value
        assertEquals(approved.proposalId.value, profile().home?.addressProposalId)
        // Fetching the approved proposal's home succeeds, and afterwards the profile has no home.
        assertEquals(Response.Success(Unit), homes.fetchHomeById(approved.proposalId.value))
        assertEquals(null, profile().home)

        // A location at 10, 10 gets no home.
        assertEquals(null, (userRepository.shareLocation(Location(10.0, 10.0), poll, null) as Response.Success).value.home)
        val reasons = component.invalidProposalResourceReasonsProvider.get()
        // The server's already-submitted code (409) maps to the proposal reason.
        val model = ProposalErrorHandler(reasons).applyError(SyrirenError("already-submitted", "", 409, emptyMap()), proposalModel())
        assertEquals(AddressProposalState.Error(reasons.proposalReason()), model.addressProposalState)
    }

    /**
     * Only addressProposalState is read after applyError. The other fields are idle or empty.
     */
    private fun proposalModel() = HomeMapUiModel(
        emptyList(), null, Consumable(null), Consumable(null), LoadingState.Idle, LoadingState.Idle, false, null,
        AddressProposalState.Idle, HomeViewMode.AddNewHome()
    )
}
