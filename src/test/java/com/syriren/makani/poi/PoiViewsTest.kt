/*
 * Tests the place views under Robolectric in a themed plain Activity. One test covers the
 * add-to-favourite dialog built by AddToFavoriteDialogFactory, with a FavoritesRepository taken
 * from the app's Dagger component. It types a blank name and then a real one, reading the
 * repository after each save click to see whether anything was stored. The other test covers
 * PoiContactDetailsView's click and long-press actions, checked through the intents the shadow
 * activity records, the latest toast and the clipboard.
 */
package com.syriren.makani.poi

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import com.syriren.makani.R
import com.syriren.makani.databinding.AddToFavoriteDialogBinding
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.syriren.makani.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Place details and favourites through their views: the contact actions and the favourite name dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class PoiViewsTest {
    /**
     * The theme is set before setup runs onCreate, so inflated views resolve the app's attributes.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java)
        .also { it.get().setTheme(R.style.Theme_Makani) }.setup().get()

    // The app's repository as the Dagger component builds it (no server is called here)
    private fun favoritesRepository(): FavoritesRepository {
        val url = "http://localhost/".toHttpUrl()
        // Every URL argument gets the same value. The cast to the generated class gives access to
        // favoritesRepositoryProvider.
        val component = DaggerMakaniComponent.Factory().create(url, url, url, url, url, "token", activity.application) as DaggerMakaniComponent
        return component.favoritesRepositoryProvider.get()
    }

    @Test
    fun `the favourite dialog refuses an empty name and saves a given one`() {
        val repository = favoritesRepository()
        var dismissed = false
        val callback = object : AddToFavoriteDialogFactory.Callback {
            override fun onFavoriteDialogDismissed() { dismissed = true }
            override fun onFavoriteDialogShown() = Unit
        }
        // The factory works on a Main dispatcher scope. The proxy is built directly from the
        // factory's inner class, so the test holds the binding it inflated.
        val factory = AddToFavoriteDialogFactory(activity, callback, CoroutineScope(Dispatchers.Main), FavoritesPresenter(repository))
        val binding = AddToFavoriteDialogBinding.inflate(LayoutInflater.from(activity))
        val proxy = factory.FavoriteDialogProxy(FavoriteButtonMode.FavoriteLocation(Location(24.45, 54.35), false), callback, binding)
        proxy.dialog.show()
        // Idling lets work posted by show run before the positive button is read.
        shadowOf(Looper.getMainLooper()).idle()
        val save = proxy.dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // A name of only spaces counts as empty: save is disabled, the error is shown, and a click
        // leaves the dialog open with nothing stored.
        binding.poiName.setText("  ")
        assertFalse(save.isEnabled)
        assertEquals(activity.getString(R.string.add_favorite_empty_name_error), binding.inputLayout.error)
        save.performClick()
        assertTrue(proxy.dialog.isShowing)
        assertTrue(runBlocking { repository.observeByName("").first() }.isEmpty())

        binding.poiName.setText("Gym")
        assertTrue(save.isEnabled)
        assertNull(binding.inputLayout.error)
        save.performClick()
        // The test waits for the dialog to close before reading the repository, so the save has
        // gone through.
        waitUntil { !proxy.dialog.isShowing }
        // single() also checks that exactly one favourite was stored.
        assertEquals("Gym", runBlocking { repository.observeByName("").first() }.single().favoriteName)
        // The dialog's closing is reported through the callback's dismiss method.
        assertTrue(dismissed)
    }

    @Test
    fun `contact details open the website, dial the phone, write an e-mail and copy on a long press`() {
        val view = LayoutInflater.from(activity).inflate(R.layout.poi_contact_details, null) as PoiContactDetailsView
        val binding = view.binding
        binding.domainText.text = "www.louvreabudhabi.ae"
        binding.phoneText.text = "+971 600 565566"
        binding.emailText.text = "info@louvreabudhabi.ae"
        // The shadow records every started activity, and nextStartedActivity returns them in
        // order.
        val started = shadowOf(activity)

        binding.domainText.performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("http://www.louvreabudhabi.ae"), it.data)
        }
        binding.phoneText.performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The number is passed as a tel: URI with its spaces kept.
            assertEquals("tel:+971 600 565566", it.data.toString())
        }

        // Without a mail app the user is told so; with one a chooser opens for the address
        binding.emailText.performClick()
        assertEquals(activity.getString(R.string.compose_email_error), ShadowToast.getTextOfLatestToast())
        // Registering an activity for message/rfc822 sends lets the second click find a mail app.
        val mail = Intent(Intent.ACTION_SEND).setType("message/rfc822")
        shadowOf(activity.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" }
        })
        binding.emailText.performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("info@louvreabudhabi.ae", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // A long press copies the number to the clipboard exactly as it is shown.
        binding.phoneText.performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("+971 600 565566", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
