package com.syriren.makani

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import com.syriren.authorization.Credentials
import com.syriren.authorization.Token
import com.syriren.authorization.internal.AndroidAuthorizationStore
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.integration.MakaniFirebaseMessagingService
import com.syriren.makani.main.MainScreen
import com.syriren.makani.main.MainScreenKey
import com.syriren.makani.signin.SignInScreenKey
import com.syriren.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (job 1), deep links (job 40) and push messages (job 41): MakaniApplication and MainActivity as the manifest starts them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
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
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    /**
     * The Facebook SDK wants a client token, which an app gives in its manifest's meta-data; under Robolectric any
     * meta-data there makes WorkManager take the app for a secondary process, so the token is given here.
     */
    @Before
    fun giveTheFacebookClientToken() = FacebookSdk.setClientToken("stand-in")

    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.makani.jo/app/$path"))

    private fun MainActivity.top(until: (Any) -> Boolean = { true }): Any {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val top = backstack.getHistory<Any>().last()
            if (until(top)) return top
            Thread.sleep(20)
        }
        return backstack.getHistory<Any>().last()
    }

    @Test
    fun theMainScreenShowsAndAnExpiredSessionLeadsToSignIn() {
        val activity = start().get()
        assertEquals(MainScreenKey, activity.top())
        assertTrue(activity.binding.content.getChildAt(0) is MainScreen)

        val component = (activity.application as MakaniApplication).component as DaggerMakaniComponent
        runBlocking {
            component.authorizationRepositoryProvider.get().signIn("+971500000001", "Makani123")
            // the profile, with its phone number, as the profile refresh (job 42) keeps it
            component.userRepositoryProvider.get().refreshUser()
        }
        // The server no longer knows the refresh token, and the id token has expired.
        val preferences = component.providesSharedPrefsProvider.get()
        val idToken = preferences.getString("sessionState", "")!!.split('"')[1]
        AndroidAuthorizationStore(preferences).saveCredentials(Credentials(Token(idToken), Token("rf.revoked")))
        server.expireTokens()
        val me = Request.Builder().url(server.url + "api/users/me").build()
        assertEquals(401, component.provideOkHttpMakaniClientProvider.get().newCall(me).execute().use { it.code })

        val signIn = activity.top { it is SignInScreenKey } as SignInScreenKey
        assertTrue(signIn.isAuthorizationExpired)
        assertEquals("+971500000001", signIn.phoneNumber.internationalNumber)
    }

    @Test
    fun aPlaceLinkOpensItsDetails() {
        val activity = start(link("poi/auh-001".encodeUtf8().base64Url())).get()
        assertEquals(PoiDetailsScreenKey(PoiId("auh-001")), activity.top { it is PoiDetailsScreenKey })
    }

    @Test
    fun anUnknownLinkLeavesTheMainScreen() {
        val activity = start().get()
        val handled = activity.handleDynamicLink(link("elsewhere"))
        activity.top { handled.isCompleted }
        assertTrue(handled.isCompleted)
        assertEquals(listOf<Any>(MainScreenKey), activity.backstack.getHistory<Any>().toList())
    }

    /** Job 41: a push message's notification part is shown as a notification that opens the app; a data-only one is not. */
    @Test
    fun aPushMessageIsShownAsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(MakaniFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage(data = mapOf("poi" to "auh-001")))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("Makani", "New places near you")))
        val shown = notifications.allNotifications.single()
        assertEquals("New places near you", shadowOf(shown).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}
