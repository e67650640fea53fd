package com.syriren.makani.workscheduler

import android.app.NotificationChannel
import android.app.NotificationManager

internal object WorkNotifications

/**
 * Creates the low-importance notification channel [channelId] that the workers' foreground notifications use.
 */
internal fun NotificationManager.ensureNotificationChannel(channelId: String, title: String) {
    // Checking first leaves an existing channel untouched, so a changed title is not applied to
    // it.
    if (getNotificationChannel(channelId) == null) {
        createNotificationChannel(NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW))
    }
}
