/*
 * Drives the place and location details screens through AppScreens against a StubServer, and
 * checks a failed load and its retry, the website and share intents, favouring and unfavouring,
 * curated reviews, deleting the user's own review and the step to directions. Each test gets a new
 * server and screen set from the fields, and the @After method closes the screens before it stops
 * the server. The shared helpers read the last chooser Robolectric recorded, the favourite names
 * held by the repository and the newest AlertDialog once the main looper has drained, so each
 * test's clicks and checks depend on that order.
 */
package com.syriren.makani.details

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syriren.makani.R
import com.syriren.makani.curatedreviews.CuratedReviewsView
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.poi.FavoriteButton
import com.syriren.makani.poi.PoiContactDetailsView
import com.syriren.makani.poi.PoiPlaceInfoView
import com.syriren.makani.reviews.ReviewScreenKey
import com.syriren.makani.route.DirectionsScreenKey
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.testing.recordUpdates
import com.syriren.makani.testing.touch
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.StateChange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Place details, sharing, favourites, curated reviews, my review and location details through the place and location details screens, inflated as MainActivity's factory inflates them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class DetailsScreensTest {
    /**
     * A var because the first test stops this server and starts a new one on the same port; stop()
     * then stops whichever server is current.
     */
    private var server = StubServer.start()
    /**
     * Every screen the tests show is hosted by this AppScreens' activity and talks to this server.
     */
    private val screens = AppScreens(server)
    private val activity = screens.activity
    private val louvre = PoiId("auh-002")

    @After
    fun stop() {
        screens.close()
        server.stop()
    }

    /**
     * Takes the next activity start Robolectric recorded, which must be a chooser, and unwraps the
     * text of the Intent it carries. The start is consumed, so a second call reads the start after
     * it.
     */
    private fun sharedText(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload that takes only a key is deprecated on newer API levels,
        // hence the suppression.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * Only the first list emitted for an empty name filter is taken; runBlocking holds the test
     * thread until that list arrives, and then only the favourite names are kept.
     */
    private fun favouriteNames() = runBlocking { screens.favorites.observeByName("").first() }.map { it.favoriteName }

    private fun latestDialog(): AlertDialog {
        // Idling first lets a dialog posted by the last click be shown before ShadowDialog is
        // asked for it; the cast throws if the latest dialog is not an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `a place's details show after a failed load is retried, its website opens and it is shared with its link`() {
        // With no server the first load fails, so the loading sheet ends with its error row
        // instead of the place.
        server.stop()
        val screen = screens.show<DetailsScreen>(PoiDetailsScreenKey(louvre))
        val sheet = screen.binding.loadingSheet
        waitUntil { sheet.progressBar.visibility == View.GONE }
        assertEquals(View.VISIBLE, sheet.errorItem.root.visibility)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetBehavior.state)

        // Restarted on the port the screen already used, so the retry reaches the new server at
        // the same address.
        server = StubServer.start(port = server.port)
        sheet.errorItem.root.performClick()
        // The search bar's hint shows the place's name once the retried load has succeeded, and by
        // then the loading sheet is hidden.
        waitUntil { screen.binding.searchBar.hintText.text.toString() == "Louvre Abu Dhabi" }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.bottomSheetBehavior.state)
        assertEquals("Louvre Abu Dhabi", screens.waitFor<PoiPlaceInfoView>().binding.nameText.text.toString())
        // Contact details fill in after the view appears, so the wait holds until the email text
        // is set.
        val contact = screens.waitFor<PoiContactDetailsView> { it.binding.emailText.text.isNotEmpty() }.binding
        assertEquals("info@louvreabudhabi.ae", contact.emailText.text.toString())
        contact.domainText.performClick()
        assertEquals(Uri.parse("http://www.louvreabudhabi.ae"), shadowOf(activity).nextStartedActivity.data)

        // On this screen save_button shares the place; the chooser it starts is read by
        // sharedText().
        screen.findViewById<View>(R.id.save_button)!!.performClick()
        // The link's path is the PoiId's path encoded as URL-safe Base64 with its '=' padding
        // trimmed, built here the same way.
        val link = "poi/auh-002".encodeUtf8().base64Url().trimEnd('=')
        assertTrue(sharedText().contains("Louvre Abu Dhabi\n13201 87654\nhttps://www.makani.jo/app/$link"))
    }

    @Test
    fun `a place is favoured under the name given in its dialog, and unfavoured once confirmed`() {
        screens.show<DetailsScreen>(PoiDetailsScreenKey(louvre))
        // The button is clicked only once its mode is set, after the favourite state has loaded.
        val button = screens.waitFor<FavoriteButton> { it.mode != null }
        button.performClick()
        // The dialog's name field starts with the place's name, and whatever it holds when
        // confirmed becomes the favourite's name.
        val name = latestDialog().findViewById<EditText>(R.id.poiName)!!
        assertEquals("Louvre Abu Dhabi", name.text.toString())
        name.setText("Museum")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { button.isActivated }
        assertEquals(listOf("Museum"), favouriteNames())

        // A click on an activated button opens a confirmation; its positive button removes the
        // favourite, which leaves the list empty.
        button.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !button.isActivated }
        assertEquals(emptyList<String>(), favouriteNames())
    }

    @Test
    fun `a place shows the curated reviews and my review, which its menu deletes, and rating asks to sign up first`() {
        screens.show<DetailsScreen>(PoiDetailsScreenKey(louvre))
        (screens.waitFor<View> { it.id == R.id.rateThisPlaceText }.parent as View).performClick()
        // Without signing in, the rate row pushes the sign-up screen instead of the review screen.
        assertTrue(screens.top is SignUpScreenKey)

        screens.signIn()
        // After signing in the history is replaced by another place's details; the assertions
        // below expect two curated reviews there and one review by this user.
        screens.backstack.setHistory(listOf(PoiDetailsScreenKey(PoiId("auh-001"))), StateChange.REPLACE)
        val curated = screens.waitFor<CuratedReviewsView> { it.adapter.itemCount == 2 }.adapter
        // A curated review that comes again with a new text is the same row, changed in place
        val updates = curated.recordUpdates()
        // Only the first review's description changes, and the rest of the list keeps the same
        // items.
        curated.submitList(curated.currentList.mapIndexed { i, review -> if (i == 0) review.copy(description = "Edited") else review })
        waitUntil { updates.isNotEmpty() }
        // recordUpdates reports "changed 0": a change at position 0, with no removal or insertion.
        assertEquals(listOf("changed 0"), updates)
        // The more button shows only once the user's own review is on screen.
        val more = screens.waitFor<View> { it.id == R.id.more && it.visibility == View.VISIBLE }
        assertTrue(activity.getString(R.string.my_comment) in screens.texts())
        fun delete(answer: Int) {
            more.performClick() // its menu: edit, delete
            // The popup's content may be the ListView itself or a group whose first child is the
            // list, so both cases are handled.
            val menu = shadowOf(activity.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            // Position 1 is delete in the menu's order of edit, delete.
            menu.performItemClick(null, 1, menu.adapter.getItemId(1))
            assertEquals(activity.getString(R.string.my_review_delete_title), latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            latestDialog().getButton(answer).touch()
        }
        // Delete asks first: cancelled, the review stays
        delete(DialogInterface.BUTTON_NEGATIVE)
        shadowOf(Looper.getMainLooper()).idle()
        // The server still has the review beginning "Breathtaking", and its more button is still
        // shown.
        assertTrue(server.state.reviews.any { it.text?.startsWith("Breathtaking") == true } && more.isShown)
        delete(DialogInterface.BUTTON_POSITIVE)
        // Waits until no visible more button is left anywhere on screen.
        waitUntil { screens.all<View>().none { it.id == R.id.more && it.visibility == View.VISIBLE } }
        assertTrue(server.state.reviews.none { it.text?.startsWith("Breathtaking") == true })

        (screens.waitFor<View> { it.id == R.id.rateThisPlaceText }.parent as View).performClick()
        // Opened from this row, the review key carries the place and a null rating.
        assertEquals(ReviewScreenKey(PoiId("auh-001"), null), screens.top)
    }

    @Test
    fun `a pressed location shows its default name, becomes a named favourite, is shared with its link and leads to directions`() {
        val gym = Location(24.45, 54.35)
        val screen = screens.show<LocationDetailsScreen>(LocationDetailsScreenKey(gym))
        // Before any name is set, the search bar's hint shows the CustomLocation's locationKey.
        waitUntil { screen.binding.searchBar.hintText.text.toString() == CustomLocation(gym).locationKey }
        val name = screens.waitFor<TextView> { it.id == R.id.subtitleText && it.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.default_location_name), name.text.toString())

        screens.waitFor<FavoriteButton> { it.mode != null }.performClick()
        latestDialog().findViewById<EditText>(R.id.poiName)!!.setText("Gym")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once favoured, the subtitle switches from the default name to the favourite's name.
        waitUntil { name.text.toString() == "Gym" }
        assertEquals(listOf("Gym"), favouriteNames())

        screen.findViewById<View>(R.id.save_button)!!.performClick()
        // The shared link gives each coordinate to six decimals, so 24.45 appears as 24.450000.
        assertTrue(sharedText().contains("https://www.makani.jo/app/location/24.450000,54.350000"))

        // Location permissions and an enabled GPS provider are set before the button is pressed,
        // so the step to directions happens with location available.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        screen.findViewById<View>(R.id.february_button)!!.performClick()
        waitUntil { screens.top is DirectionsScreenKey }
        // The directions key holds a LocationId built from the same Location.
        assertEquals(DirectionsScreenKey(LocationId(gym)), screens.top)
    }
}
