/*
 * Flushes pending analytics through the repository as a WorkManager job that runs in the
 * foreground behind a low-priority, indeterminate progress notification. doWork first makes sure
 * the notification channel exists, then promotes the worker to the foreground, then flushes. Any
 * exception from these steps is logged and turned into a retry.
 */
package com.syriren.makani.workscheduler.internal

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.syriren.logger.Logger
import com.syriren.makani.domain.AnalyticsRepository
import com.syriren.makani.workscheduler.R
import com.syriren.makani.workscheduler.ensureNotificationChannel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SendAnalyticsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: AnalyticsRepository
) : CoroutineWorker(appContext, params) {

    /**
     * Channel creation in doWork and the notification builder both read this value, so they use
     * the same channel.
     */
    private val channelId: String = applicationContext.getString(R.string.workscheduler_send_analytics_notification_channel_id)
    /**
     * The !! makes construction throw if the system service lookup returns null.
     */
    private val notificationManager: NotificationManager =
        ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)!!

    override suspend fun doWork(): Result {
        return runCatching {
            // This runs first because the channel must exist before a notification posted to it is
            // shown.
            notificationManager.ensureNotificationChannel(
                channelId,
                applicationContext.getString(R.string.workscheduler_send_analytics_notification_channel_title)
            )

            showForegroundNotification()
            repository.flush()
        }.fold(
            onSuccess = { Result.success() },
            onFailure = { throwable ->
                if (Logger.isLoggable(Log.ERROR, null)) {
                    Logger.log(Log.ERROR, null, throwable, "Sending analytics failed")
                }
                Result.retry()
            }
        )
    }

    suspend fun showForegroundNotification() {
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentTitle(applicationContext.getString(R.string.makani_notification_workscheduler_send_analytics_running))
            .setProgress(100, 0, true)
            .setSmallIcon(R.drawable.ic_notification)
            .build()

        // Id 751 identifies the foreground notification; setForeground suspends while WorkManager
        // moves this work into a foreground service.
        setForeground(ForegroundInfo(751, notification))
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory
}
