package com.syriren.makani

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.work.impl.WorkManagerImpl
import com.facebook.FacebookSdk
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.RemoteMessage
import com.syriren.authorization.Credentials
import com.syriren.authorization.Token
import com.syriren.authorization.internal.AndroidAuthorizationStore
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.R
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.customlocation.PickLocationScreen
import com.syriren.makani.customlocation.PickLocationScreenKey
import com.syriren.makani.details.DetailsScreen
import com.syriren.makani.details.LocationDetailsScreen
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.poi.PoiPlaceInfoView
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.discovery.DiscoveryScreen
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen
import com.syriren.makani.editprofile.EditContactPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditPhoneNumberScreen
import com.syriren.makani.editprofile.EditPhoneNumberScreenKey
import com.syriren.makani.editprofile.EditProfileScreen
import com.syriren.makani.editprofile.EditProfileScreenKey
import com.syriren.makani.favorites.FavoritesScreen
import com.syriren.makani.favorites.FavoritesScreenKey
import com.syriren.makani.feedback.FeedbackScreen
import com.syriren.makani.feedback.FeedbackScreenKey
import com.syriren.makani.integration.MakaniFirebaseMessagingService
import com.syriren.makani.main.MainScreen
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.map.internal.MapEngine
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.syriren.makani.navigation.NavigationScreen
import com.syriren.makani.navigation.NavigationScreenKey
import com.syriren.makani.offlinemode.OfflineModeScreen
import com.syriren.makani.offlinemode.OfflineModeScreenKey
import com.syriren.makani.profile.AvatarPreviewKey
import com.syriren.makani.profile.AvatarPreviewScreen
import com.syriren.makani.profile.HomeScreen
import com.syriren.makani.profile.HomeScreenKey
import com.syriren.makani.resetpassword.ResetPasswordPhoneNumberScreen
import com.syriren.makani.resetpassword.ResetPasswordScreen
import com.syriren.makani.resetpassword.ResetPasswordScreenKey
import com.syriren.makani.resetpassword.ResetPasswordVerificationScreen
import com.syriren.makani.reviews.AllReviewsScreen
import com.syriren.makani.reviews.AllReviewsScreenKey
import com.syriren.makani.reviews.ReviewScreen
import com.syriren.makani.reviews.ReviewScreenKey
import com.syriren.makani.route.DirectionsScreen
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.makani.route.EditRouteScreen
import com.syriren.makani.route.EditRouteScreenKey
import com.syriren.makani.route.SearchStopScreen
import com.syriren.makani.route.SearchStopScreenKey
import com.syriren.makani.search.Query
import com.syriren.makani.search.SearchResultsScreen
import com.syriren.makani.search.SearchResultsScreenKey
import com.syriren.makani.search.SearchScreen
import com.syriren.makani.search.SearchScreenKey
import com.syriren.makani.signin.SignInScreen
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.makani.signup.SignUpNameScreen
import com.syriren.makani.signup.SignUpPasswordScreen
import com.syriren.makani.signup.SignUpPhoneNumberScreen
import com.syriren.makani.signup.SignUpScreen
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.signup.SignUpVerificationScreen
import com.syriren.makani.signup.SocialSignUpNameScreen
import com.syriren.makani.signup.SocialSignUpNameScreenKey
import com.syriren.makani.testing.touch
import com.syriren.makani.testing.touchAt
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The start, the home screen touched through the window (tapping places, the profile menu), deep links and push messages: MakaniApplication and MainActivity as the manifest starts them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * One stub server serves the whole class. Its URL is set before any test's application starts.
     */
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start()
            System.setProperty("makani.server_url", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /** WorkManager keeps its instance in static fields, which outlive each test's application. */
    @Before @After
    fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        // The fields are cleared before and after each test, so each application sets up a
        // WorkManager of its own.
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    /**
     * The Facebook SDK wants a client token, which an app gives in its manifest's meta-data; under Robolectric any
     * meta-data there makes WorkManager take the app for a secondary process, so the token is given here.
     */
    @Before
    fun giveTheFacebookClientToken() = FacebookSdk.setClientToken("stand-in")

    /** The same goes for the Google Play services version that play-services-basement's manifest gives the app. */
    @Before
    fun giveThePlayServicesVersion() {
        val application = RuntimeEnvironment.getApplication()
        // The package's meta-data is replaced with a bundle holding only this version. This is
        // done for each test, as each test has a new application.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }

    /** The screens' shared presenters are process-wide: each test's activity ends, its screens detached. */
    @After
    fun endTheActivities() = started.forEach {
        // The home screen gives back the lock that all map interactors share (process-wide) as it leaves: once the map is ready, on the main looper
        val engine = GlobalScope.async(Dispatchers.Main) { it.get().binding.mapView.getEngine() }
        // The activity is destroyed only once the map engine exists, so the home screen can give
        // the lock back as it leaves.
        waitUntil { engine.isCompleted }
        it.pause().stop().destroy()
        // Runs what destroying posted, before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.makani.jo/app/$path"))

    /** The top key once [until] holds for it and its state change (animated) has finished. */
    private fun MainActivity.top(until: (Any) -> Boolean = { true }): Any {
        // On timeout, the message gives the top key, whether a change is pending, and the content
        // views.
        waitUntil(onTimeout = { "at ${backstack.getHistory<Any>().last()} pending=${backstack.isStateChangePending()} views=${binding.content.children.toList()}" }) {
            until(backstack.getHistory<Any>().last()) && !backstack.isStateChangePending()
        }
        return backstack.getHistory<Any>().last()
    }

    /** The view of the top screen. */
    private val MainActivity.screen: View get() = binding.content.run { getChildAt(childCount - 1) }

    /**
     * Preorder: the view itself comes first, then each child's subtree in order. So last { } finds
     * the last match in that walk.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    @Test
    fun theMainScreenShowsAndAnExpiredSessionLeadsToSignIn() {
        val activity = start().get()
        assertEquals(MainScreenKey, activity.top())
        assertTrue(activity.binding.content.getChildAt(0) is MainScreen)

        val component = (activity.application as MakaniApplication).component as DaggerMakaniComponent
        runBlocking {
            component.authorizationRepositoryProvider.get().signIn("+971500000001", "Makani123")
            // the profile, with its phone number, as the profile refresh keeps it
            component.userRepositoryProvider.get().refreshUser()
        }
        // The server no longer knows the refresh token, and the id token has expired.
        val preferences = component.providesSharedPrefsProvider.get()
        // The id token is taken as the first double-quoted string in the saved session state. For
        // a"b"c, split gives [a, b, c], and index 1 is b.
        val idToken = preferences.getString("sessionState", "")!!.split('"')[1]
        // The id token is kept, but the refresh token is replaced with one the server does not
        // know.
        AndroidAuthorizationStore(preferences).saveCredentials(Credentials(Token(idToken), Token("rf.revoked")))
        server.expireTokens()
        val me = Request.Builder().url(server.url + "api/users/me").build()
        // A direct call confirms that the server now refuses the session. The sign-in screen is
        // expected to follow from the app's own calls.
        assertEquals(401, component.provideOkHttpMakaniClientProvider.get().newCall(me).execute().use { it.code })

        val signIn = activity.top { it is SignInScreenKey } as SignInScreenKey
        assertTrue(signIn.isAuthorizationExpired)
        assertEquals("+971500000001", signIn.phoneNumber.internationalNumber)
    }

    /** Touches the window at ([x], [y]) as a finger does: down, held for [holdMillis] (a long press past the timeout), up. */
    private fun MainActivity.touch(x: Float, y: Float, holdMillis: Long = 50) {
        val window = window.decorView
        // A point outside the window fails here with its coordinates, rather than being dispatched
        // to nothing.
        assertTrue("($x, $y) lies outside the window", x >= 0 && y >= 0 && x < window.width && y < window.height)
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Down and up share the down time. The main looper's clock moves on by holdMillis between
        // them, so a long hold passes the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis))
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** [location]'s point in the window, through the map's projection. */
    private fun MainActivity.pointOf(engine: MapEngine, location: LatLng): PointF {
        // The projection gives a point in the map view. Offsetting it by the map view's place in
        // the window gives window coordinates.
        val at = IntArray(2).also(binding.mapView::getLocationInWindow)
        return engine.map.projection.toScreenLocation(location).apply { offset(at[0].toFloat(), at[1].toFloat()) }
    }

    /** MotionLayout moves on only as it draws, and Robolectric's window does not draw: the window is drawn. */
    private fun MainActivity.draw() = window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }

    /**
     * Tapping places and the home screen's buttons, touched through the window: a tap on a place's pin opens its details, a long
     * press on the map opens the location; favourites, search, centre on my location and the map mode each answer.
     */
    @Test
    fun theHomeScreenAnswersTouchesOnThePinsTheMapAndTheButtons() {
        val activity = start().get()
        activity.top()
        val engine = GlobalScope.async(Dispatchers.Main) { activity.binding.mapView.getEngine() }
        waitUntil { engine.isCompleted }
        // The engine has completed by now, so await returns at once.
        val map = runBlocking { engine.await() }
        val dubaiMall = LatLng(25.19855, 55.27962)
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(dubaiMall, 14.0))
        // The camera is put on the place at zoom 14. The tap waits until that place's pin is among
        // the pins drawn.
        waitUntil { map.pinController.pinsByAnnotationId.values.any { it.id == PoiId("dxb-002") } }

        val pin = activity.pointOf(map, dubaiMall)
        activity.touch(pin.x, pin.y)
        assertEquals(PoiDetailsScreenKey(PoiId("dxb-002")), activity.top { it is PoiDetailsScreenKey })
        activity.backstack.goBack()
        activity.top { it == MainScreenKey }

        // The place's details moved the camera: it is put back
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(dubaiMall, 14.0))
        val pressed = activity.pointOf(map, LatLng(25.2, 55.275))
        // Held 1000 ms, past the long-press timeout, so this is a long press rather than a tap.
        activity.touch(pressed.x, pressed.y, holdMillis = 1000)
        val location = (activity.top { it is LocationDetailsScreenKey } as LocationDetailsScreenKey).location
        // A tolerance of 0.0001 degrees covers the round trip from coordinates to pixels and back.
        assertEquals(25.2, location.latitude, 0.0001)
        assertEquals(55.275, location.longitude, 0.0001)
        activity.backstack.goBack()
        val screen = activity.top { it == MainScreenKey }.let { activity.screen as MainScreen }

        screen.binding.favorites.touch()
        assertEquals(FavoritesScreenKey, activity.top { it is FavoritesScreenKey })
        activity.backstack.goBack()
        activity.top { it == MainScreenKey }
        (activity.screen as MainScreen).binding.searchBar.root.touch()
        assertEquals(SearchScreenKey(""), activity.top { it is SearchScreenKey })
        activity.backstack.goBack()
        activity.top { it == MainScreenKey }

        // With the location off, centring asks to turn it on; the map mode button shows the modes
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val home = activity.screen as MainScreen
        home.binding.centerLocationButton.touch()
        // The dialog shows asynchronously, so the test waits for it.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        ShadowDialog.getLatestDialog().dismiss()
        home.findViewById<View>(R.id.map_mode_button)!!.touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)
    }

    /** Asserts that [view] is shown and lies inside the window, and gives it. */
    private fun <V : View> MainActivity.inWindow(view: V): V = view.also { assertTrue("$view is not shown inside the window", liesInWindow(it)) }

    /**
     * The profile menu through the window: the profile button opens the menu over a scrim, which a touch closes; signed out the
     * menu's button reads "Sign in" and opens the sign-in; signed in, the menu shows the account's name.
     */
    @Test
    fun theProfileMenuOpensAtATouchAndShowsTheAccount() {
        val activity = start().get()
        activity.top()
        var home = activity.screen as MainScreen
        home.binding.profile.touch()
        // The window is drawn on each poll, as MotionLayout advances only when drawn. Progress 1
        // means the menu's scene has finished.
        waitUntil { activity.draw(); home.currentState == R.id.scene_sheet_profile_visible && home.progress == 1f }
        val signIn = activity.inWindow(home.binding.profileBottomSheet.welcomeLayout.signIn)
        assertEquals("Sign in", signIn.text.toString())
        // A touch on the scrim above the menu closes it, and the scrim goes
        activity.touch(activity.window.decorView.width / 2f, 1f)
        waitUntil { activity.draw(); home.currentState != R.id.scene_sheet_profile_visible && home.progress == 0f }
        // The scrim is made invisible, not gone.
        assertEquals(View.INVISIBLE, home.binding.profileMenuScrim.visibility)

        home.binding.profile.touch()
        waitUntil { activity.draw(); home.currentState == R.id.scene_sheet_profile_visible && home.progress == 1f }
        // The same sign-in button as the first opening, shown again.
        signIn.touch()
        assertEquals(SignInScreenKey(PhoneNumber.EMPTY, false), activity.top { it is SignInScreenKey })
        activity.backstack.goBack()
        activity.top { it == MainScreenKey }

        val component = (activity.application as MakaniApplication).component as DaggerMakaniComponent
        runBlocking { component.authorizationRepositoryProvider.get().signIn("+971500000001", "Makani123") }
        home = activity.screen as MainScreen
        home.binding.profile.touch()
        waitUntil { activity.draw(); home.currentState == R.id.scene_sheet_profile_visible && home.progress == 1f && home.binding.profileBottomSheet.profileLayout.emailText.text != "Makani" }
        assertEquals("Sara Haddad", activity.inWindow(home.binding.profileBottomSheet.profileLayout.emailText).text.toString())
    }

    /** [view] is shown, all of it inside the window's bounds, Compose laid out as a draw would (undrawn, it waits). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun MainActivity.liesInWindow(view: View) = IntArray(2).also {
        // Each Compose root is measured and laid out here, as Robolectric does not draw, so
        // positions are current.
        window.decorView.all().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        view.getLocationInWindow(it)
    }.let { (x, y) ->
        view.isShown && Rect(0, 0, window.decorView.width, window.decorView.height).contains(Rect(x, y, x + view.width, y + view.height))
    }

    /**
     * Where several views of the top screen share the id, the last one in the preorder walk is
     * taken.
     */
    private fun MainActivity.shown(id: Int) = screen.all().last { it.id == id }
    private fun MainActivity.placeInfo() = screen.all().filterIsInstance<PoiPlaceInfoView>().last().binding

    /** Waits until [views] lie inside the window and have come to rest there (a moving sheet takes a touch elsewhere), and [until] holds. */
    private fun MainActivity.restInWindow(views: () -> List<View>, until: () -> Boolean = { true }) {
        // Rest means two polls in a row give the same tops while every view lies in the window.
        // For example, tops [620, 700] and then [540, 620] are still moving; the same list twice
        // is at rest.
        var last = emptyList<Int>()
        // On timeout, the message lists the screen's texts with their tops.
        waitUntil(step = 100, onTimeout = { screen.all().filterIsInstance<TextView>().joinToString { "${it.text} at ${it.top}" } }) {
            val inWindow = until() && views().all { liesInWindow(it) }
            val tops = views().map { IntArray(2).also(it::getLocationInWindow)[1] }
            (inWindow && tops == last).also { last = tops }
        }
    }

    /** The place's sheet shows [name], its address and the Directions / Share row inside the window once the place has loaded. */
    private fun MainActivity.sheetShows(name: String) = restInWindow(
        { listOf(placeInfo().nameText, placeInfo().addressText, shown(R.id.february_button), shown(R.id.save_button)) },
        { placeInfo().nameText.text.toString() == name },
    )

    /** A place's details, sharing, favourite, reviews and directions from a place opened by a link: its sheet rises into the window and answers touches (directions, favourite, rating). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPlaceLinkOpensItsDetails() {
        // The permissions are granted before the start, so the activity finds them from the first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The link's path is the base64url encoding of "poi/auh-001".
        val activity = start(link("poi/auh-001".encodeUtf8().base64Url())).get()
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertEquals(PoiDetailsScreenKey(PoiId("auh-001")), activity.top { it is PoiDetailsScreenKey })
        fun shown(id: Int) = activity.shown(id)
        fun placeInfo() = activity.placeInfo()
        fun sheetShows(name: String) = activity.sheetShows(name)
        sheetShows("Sheikh Zayed Grand Mosque")
        // A touch on the place's phone number, on the upper part of its digits, dials (the Directions / Share row lies below the contacts, not over them)
        val phone = activity.inWindow(shown(R.id.phone_text) as TextView)
        // The touch goes to the middle of the first line's width, a quarter of the way from the
        // text's top to its baseline. With a baseline of 40 px, that is 10 px below the top
        // padding.
        phone.touchAt(phone.totalPaddingLeft + phone.layout.getLineWidth(0) / 2, phone.totalPaddingTop + phone.layout.getLineBaseline(0) / 4f)
        // Robolectric records the dial intent rather than starting an activity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        placeInfo().favoriteButton.touch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        val directions = shown(R.id.february_button)
        // The sheet may still be moving after the dialog, so the button must first come to rest.
        activity.restInWindow({ listOf(directions) })
        directions.touch()
        assertEquals(DirectionsScreenKey(PoiId("auh-001")), activity.top { it is DirectionsScreenKey })

        // Back at the place, a touch on its info brings up its reviews: rate it (after signing up)
        activity.backstack.goBack()
        activity.top { it is PoiDetailsScreenKey }
        sheetShows("Sheikh Zayed Grand Mosque")
        placeInfo().nameText.touch()
        val rate = shown(R.id.rateThisPlaceText)
        activity.restInWindow({ listOf(rate) })
        rate.touch()
        // Rating a place while signed out leads to sign-up.
        assertTrue(activity.top { it is SignUpScreenKey } is SignUpScreenKey)
    }

    /** The clickable Compose element on the line of the text [text], where the window shows all of it, else null. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun MainActivity.clickableBeside(text: String): Rect? {
        fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)
        // Each Compose root is laid out before its semantics are read, so positions are current.
        val nodes = window.decorView.all().filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
        // Position and size are both in window pixels.
        fun Rect(node: SemanticsNode) = node.positionInWindow.let { Rect(it.x.toInt(), it.y.toInt(), it.x.toInt() + node.size.width, it.y.toInt() + node.size.height) }
        // A node matches only when one of its texts equals the given text exactly. If no node
        // matches, the result is null.
        val line = nodes.firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }?.let(::Rect) ?: return null
        // The clickable node whose vertical centre is nearest the text's wins. minBy throws when
        // no node is clickable. The result is null unless all of it lies in the window.
        return nodes.filter { SemanticsActions.OnClick in it.config }.map(::Rect).minBy { Math.abs(it.centerY() - line.centerY()) }
            .takeIf { Rect(0, 0, window.decorView.width, window.decorView.height).contains(it) }
    }

    /**
     * Search, its history and a place's reviews through the window: "louvre" typed on the search screen, its results' "Louvre Abu Dhabi"
     * opens the place's sheet; a touch on the place's info brings up its reviews, clear of the map's buttons, and their "see all"
     * opens all of them.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPlaceFoundBySearchOpensItsDetailsAndAllItsReviews() {
        val activity = start().get()
        activity.top()
        (activity.screen as MainScreen).binding.searchBar.root.touch()
        activity.top { it is SearchScreenKey }
        (activity.screen as SearchScreen).binding.search.setText("louvre")
        // Only rows lying in the window count, so a row is touched only where a finger could reach
        // it.
        fun row(text: String) = activity.screen.all().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && activity.liesInWindow(it) }
        waitUntil { row("Search for \"louvre\"") != null }
        row("Search for \"louvre\"")!!.touch()
        activity.top { it is SearchResultsScreenKey }
        waitUntil { row("Louvre Abu Dhabi") != null }
        row("Louvre Abu Dhabi")!!.touch()
        assertEquals(PoiDetailsScreenKey(PoiId("auh-002")), activity.top { it is PoiDetailsScreenKey })
        activity.sheetShows("Louvre Abu Dhabi")

        activity.placeInfo().nameText.touch()
        // once the sheet has come to rest
        var last: Rect? = null
        // The sheet is taken to be at rest when two polls in a row give the same non-null rect.
        waitUntil(step = 100) { activity.clickableBeside("Reviews").let { (it != null && it == last).also { _ -> last = it } } }
        val seeAll = last!!
        // Neither floating button (map mode, my location) lies over the expanded sheet, which fills the window
        val window = activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
        listOf(R.id.map_mode_button, R.id.center_location_button).map { activity.shown(it) }.forEach { button ->
            val at = IntArray(2).also(button::getLocationInWindow)
            // The sheet fills the window, so each button must lie wholly outside the window's
            // bounds.
            assertTrue("$button lies over the sheet", !Rect.intersects(window, Rect(at[0], at[1], at[0] + button.width, at[1] + button.height)))
        }
        // Touched at its centre through the window, as a finger would, rather than by calling its
        // click handler.
        activity.touch(seeAll.exactCenterX(), seeAll.exactCenterY())
        assertEquals(AllReviewsScreenKey(PoiId("auh-002")), activity.top { it is AllReviewsScreenKey })
    }

    @Test
    fun aLocationLinkOpensItsDetailsAtStartAndWhenTheAppIsOpen() {
        // The controller is kept so that a later link can be delivered to the same activity.
        val controller = start(link("location/24.5,54.4"))
        val activity = controller.get()
        assertEquals(LocationDetailsScreenKey(Location(24.5, 54.4)), activity.top { it is LocationDetailsScreenKey })
        assertTrue(activity.screen is LocationDetailsScreen)

        activity.backstack.goBack()
        activity.top { it == MainScreenKey }
        // newIntent hands the link to the running activity, not a new one.
        controller.newIntent(link("location/24.41283,54.47498"))
        assertEquals(LocationDetailsScreenKey(Location(24.41283, 54.47498)), activity.top { it is LocationDetailsScreenKey })
        assertTrue(activity.screen is LocationDetailsScreen)
    }

    @Test
    fun anUnknownLinkLeavesTheMainScreen() {
        val activity = start().get()
        val handled = activity.handleDynamicLink(link("elsewhere"))
        // The wait is on the link's handling, whatever the top key is.
        activity.top { handled.isCompleted }
        assertTrue(handled.isCompleted)
        // An unknown link leaves only the main key in the history.
        assertEquals(listOf<Any>(MainScreenKey), activity.backstack.getHistory<Any>().toList())
    }

    /** Each screen key, gone to in turn on MainActivity's backstack, shows its screen's view (and each step's page). */
    @Test
    fun everyScreenKeyOpensFromTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start().get()
        // Signed in, as the review and profile screens are reached; with the location, as navigation is
        val component = (activity.application as MakaniApplication).component as DaggerMakaniComponent
        runBlocking {
            component.authorizationRepositoryProvider.get().signIn("+971500000001", "Makani123")
            component.userRepositoryProvider.get().refreshUser()
        }
        val place = PoiId("auh-001")
        val phone = PhoneNumber(971, "500000001")
        val stops = listOf(LocationId(Location(24.45, 54.38)), place)
        // The first class given for each key is the top screen's view. The others, such as each
        // step's page, must be shown among its descendants.
        val screens: List<Pair<Any, List<KClass<out View>>>> = listOf(
            MainScreenKey to listOf(MainScreen::class),
            SearchScreenKey("") to listOf(if (Feature.Discovery.isEnabled()) DiscoveryScreen::class else SearchScreen::class),
            SearchResultsScreenKey(Query("Cafe", "cafe")) to listOf(SearchResultsScreen::class),
            PoiDetailsScreenKey(place) to listOf(DetailsScreen::class),
            LocationDetailsScreenKey(Location(24.5, 54.4)) to listOf(LocationDetailsScreen::class),
            AllReviewsScreenKey(place) to listOf(AllReviewsScreen::class),
            ReviewScreenKey(place, 4) to listOf(ReviewScreen::class),
            FavoritesScreenKey to listOf(FavoritesScreen::class),
            DirectionsScreenKey(place) to listOf(DirectionsScreen::class),
            EditRouteScreenKey("route") to listOf(EditRouteScreen::class),
            SearchStopScreenKey(0, SearchStopScreenKey.Source.EditRoute, "route", "") to listOf(SearchStopScreen::class),
            PickLocationScreenKey(0, SearchStopScreenKey.Source.EditRoute, "route") to listOf(PickLocationScreen::class),
            NavigationScreenKey(stops, MotionType.Driving, null, 0, false, 2) to listOf(NavigationScreen::class),
            SignInScreenKey(phone, false) to listOf(SignInScreen::class),
            SignUpScreenKey(phone) to listOf(
                SignUpScreen::class, SignUpPhoneNumberScreen::class, SignUpNameScreen::class,
                SignUpPasswordScreen::class, SignUpVerificationScreen::class,
            ),
            SocialSignUpNameScreenKey to listOf(SocialSignUpNameScreen::class),
            ResetPasswordScreenKey(phone) to listOf(
                ResetPasswordScreen::class, ResetPasswordPhoneNumberScreen::class, ResetPasswordVerificationScreen::class,
            ),
            EditProfileScreenKey to listOf(EditProfileScreen::class),
            EditPhoneNumberScreenKey to listOf(EditPhoneNumberScreen::class),
            EditContactPhoneNumberScreenKey to listOf(EditContactPhoneNumberScreen::class),
            AvatarPreviewKey(Uri.parse("content://media/external/images/media/1")) to listOf(AvatarPreviewScreen::class),
            HomeScreenKey to listOf(HomeScreen::class),
            OfflineModeScreenKey to listOf(OfflineModeScreen::class),
            FeedbackScreenKey to listOf(FeedbackScreen::class),
        )
        screens.forEach { (key, views) ->
            if (key != MainScreenKey) activity.backstack.goTo(key)
            activity.top { it == key }
            val shown = activity.screen.all().toList()
            assertTrue("$key shows ${activity.screen}", views.first().isInstance(activity.screen))
            views.forEach { view -> assertTrue("$key: no $view", shown.any { view.isInstance(it) && it.isShown }) }
        }
    }

    /** A push message's notification part is shown as a notification that opens the app; a data-only one is not. */
    @Test
    fun aPushMessageIsShownAsANotificationThatOpensTheApp() {
        // The service is created on its own, without the activity.
        val service = Robolectric.buildService(MakaniFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // A data-only message shows no notification.
        service.onMessageReceived(RemoteMessage(data = mapOf("poi" to "auh-001")))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("Makani", "New places near you")))
        // single() fails unless there is exactly one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("New places near you", shadowOf(shown).contentText)
        // The notification's intent opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}
