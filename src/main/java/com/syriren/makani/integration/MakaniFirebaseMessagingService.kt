/*
 * Turns each push message that carries a notification payload into a system notification, and
 * ignores messages without one. Tapping the notification opens MainActivity. On Android O and
 * later, the default channel is registered before posting, because notifications there need a
 * channel. New tokens are only written to the debug log.
 */
package com.syriren.makani.integration

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syriren.logger.Logger
import com.syriren.makani.MainActivity
import com.syriren.makani.R
import com.syriren.makani.common.context.resolveColor

import kotlin.random.Random

@StabilityInferred(parameters = 0)
class MakaniFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        if (notification != null) {
            val channelId = getString(R.string.default_notification_channel_id)

            // With SINGLE_TOP, an existing MainActivity at the top of the stack receives the
            // intent instead of a second copy being started.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // FLAG_ONE_SHOT lets this PendingIntent launch only once. FLAG_IMMUTABLE stops other
            // apps from filling in the intent, and apps targeting Android 12 or later must set it.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE
            )

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .apply {
                    setSmallIcon(R.drawable.ic_notification)
                    setContentTitle(notification.title)
                    setContentText(notification.body)
                    // This tints the small icon with the theme's colorAccent, resolved through
                    // this service's context.
                    color = resolveColor(android.R.attr.colorAccent)
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                }
            // The !! assumes the system always returns a NotificationManager; a null would throw
            // here.
            val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not make a second one, so this
                // can run on every message.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // A random id makes each message post a separate notification. Reusing an id would
            // replace the earlier notification instead.
            notificationManager.notify(Random.nextInt(), notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        // The token is only logged here and is not sent anywhere.
        Logger.d { "FCM token: $token" }
    }
}
