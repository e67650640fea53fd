/*
 * Exercises the favourites feature end to end under Robolectric. A StubServer backs an AppScreens
 * host, and favour stores one POI favourite and one location favourite through the repository. The
 * tests then act either through the real screen views or through the sync worker. The first test
 * filters, shares, removes and opens entries on the favourites screen. The second signs in,
 * prepares both server and local changes, and lets the watcher run unique work on an in-memory
 * WorkManager before comparing both lists. JUnit builds a new instance per test, so each test gets
 * its own server and screens.
 */
package com.syriren.makani.favorites

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.R
import com.syriren.makani.details.AppScreens
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.favorite.FavorLocationIntent
import com.syriren.makani.domain.favorite.FavorPoiIntent
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.testing.inMemoryWorkManager
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Instant
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The favourites list through the favourites screen; their sync is scheduled, and its worker replays the queue, then takes the server's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // without MakaniApplication's initializers (StartTest runs those)
class FavoritesListTest {
    /**
     * AppScreens is given this server, so the app's network calls in these tests reach it rather
     * than any real backend.
     */
    private val server = StubServer.start()
    private val screens = AppScreens(server)
    private val activity = screens.activity
    /**
     * The share text checked later expects these coordinates written with six decimals, as
     * 24.450000,54.350000.
     */
    private val gym = Location(24.45, 54.35)
    private val louvre = PoiId("auh-002")

    @After
    fun stop() {
        // Screens are closed before the server they talk to is stopped.
        screens.close()
        server.stop()
    }

    /**
     * runBlocking makes both intents finish before the caller goes on, leaving two local
     * favourites named Museum and Gym. The POI is fetched before FavorPoiIntent names it, and the
     * first test later opens PoiDetailsScreenKey for this id from its entry.
     */
    private fun favour() = runBlocking {
        screens.component.poiRepositoryProvider.get().fetchPoi(louvre)
        screens.favorites.applyIntent(FavorPoiIntent(louvre, "Museum"))
        screens.favorites.applyIntent(FavorLocationIntent(gym, "Gym"))
    }

    /**
     * Reads the repository directly rather than the screen: takes the first emission of
     * observeByName with an empty query and keeps only the favourite names.
     */
    private fun names() = runBlocking { screens.favorites.observeByName("").first() }.map { it.favoriteName }

    /** Picks the [position]th entry of the pin's menu (share, remove). */
    private fun menu(holder: FavoritePinViewHolder, position: Int) {
        // Clicking the action image opens a popup. Its content view is either the ListView itself
        // or a ViewGroup whose first child is that ListView, and both shapes are handled.
        holder.binding.actionImage.performClick()
        val list = shadowOf(activity.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    @Test
    fun `favourites are searched by name, shared, removed once confirmed and opened`() {
        favour()
        val screen = screens.show<FavoritesScreen>(FavoritesScreenKey)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The adapter fills asynchronously, so the test waits for both seeded favourites before
        // searching.
        waitUntil { list.adapter!!.itemCount == 2 }
        val search = screen.findViewById<EditText>(R.id.search_bar)!!
        search.setText("gy")
        // "gy" matches only Gym. The holder is also awaited because
        // findViewHolderForAdapterPosition returns null until the row is laid out.
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val gymHolder = list.findViewHolderForAdapterPosition(0) as FavoritePinViewHolder
        assertEquals("Gym", gymHolder.binding.subtitleText.text.toString())

        // Position 0 is share. The started activity is a chooser whose EXTRA_INTENT wraps the
        // share intent carrying EXTRA_TEXT.
        menu(gymHolder, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://www.makani.jo/app/location/24.450000,54.350000"))
        menu(gymHolder, 1)
        // Position 1 asks for removal. Idling the main looper lets the confirmation dialog show
        // before it is looked up, and only the positive button removes the entry.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The search still holds "gy", so the list empties once Gym is gone, and the repository
        // confirms only Museum is left.
        waitUntil { list.adapter!!.itemCount == 0 }
        assertEquals(listOf("Museum"), names())

        // Clearing the search shows Museum again. Clicking it must put its details key on top of
        // the screen stack.
        search.setText("")
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { screens.top == PoiDetailsScreenKey(louvre) }
    }

    @Test
    fun `signed in, the sync is scheduled and its worker sends the queued changes, then keeps the server's list`() {
        screens.signIn()
        // Office is added straight into the server's state for this user, so it exists only server
        // side. Locally, Museum is added while Gym is added and then removed.
        val me = server.state.users.first { it.phone == "+971500000001" }
        me.favorites += com.syriren.stubserver.Favorite("Office", 24.5, 54.4, null, java.time.Instant.now())
        favour()
        runBlocking { screens.favorites.removeLocation(gym) }

        // The app's stores are process-wide: no sync yet, as on a fresh install
        runBlocking { screens.component.`providesAppConfigurationStore$android_store_releaseProvider`.get().setLastUpdated(Instant.EPOCH) }
        // The app's watcher schedules the sync on the app's scheduler, whose WorkManager (in memory, with the app's worker factory) runs it
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!! // a validated network (CONNECTED on API 26+)
        // Marks the active network as validated so the work's connectivity requirement can be met.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_VALIDATED) })
        val workManager = screens.component.inMemoryWorkManager(activity.application)
        val scope = CoroutineScope(Dispatchers.IO)
        // The watcher runs in its own IO scope. The test waits until any run of the unique work
        // "favoritesSync" has finished, then cancels the scope so the watcher stops.
        screens.component.favoriteSynchronizationWatcherProvider.get().watch(scope)
        waitUntil { workManager.getWorkInfosForUniqueWork("favoritesSync").get().any { it.state.isFinished } }
        scope.cancel()

        // The server ends with its own Office followed by the replayed Museum. Gym, removed before
        // sending, is absent, and the local list now matches the server's.
        assertEquals(listOf("Office", "Museum"), me.favorites.map { it.name })
        assertEquals(setOf("Office", "Museum"), names().toSet())
        // observeAll emits a count, which elsewhere is 1 after one unsent change. Here 0 shows the
        // queue was emptied by the sync.
        assertEquals(0L, runBlocking { screens.favorites.observeAll().first() })
    }
}
