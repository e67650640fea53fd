package com.syriren.makani.integration

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.syriren.makani.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 41: a push message with a notification part is shown as a notification that opens the app; a data-only one is not. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    @Test
    fun `a message's notification is shown and opens the main activity`() {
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
