/*
 * Runs the synchronization of a single offline component as a foreground WorkManager job. The
 * component name comes from the input data. doWork ensures a notification channel exists, posts a
 * low-priority indeterminate notification, promotes the worker to the foreground and then
 * dispatches on the component. Map and Routing go through synchronizeComponent, which reads the
 * currently downloaded version, asks that component's downloader to update from it and then
 * deletes the superseded stored version. Places runs inside a supervisorScope block. Any failure
 * thrown during synchronization is logged and answered with a retry.
 */
package com.syriren.makani.workscheduler.internal

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.syriren.logger.Logger
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflinePlacesRepository
import com.syriren.makani.store.offline.OfflineComponentStore
import com.syriren.makani.workscheduler.R
import com.syriren.makani.workscheduler.ensureNotificationChannel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.supervisorScope

/**
 * A [CoroutineWorker] that synchronizes the data required by offline mode in the background.
 */
class SynchronizeOfflineWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val offlineModeRepository: OfflineModeRepository,
    private val offlineStores: @JvmSuppressWildcards Map<OfflineComponent, OfflineComponentStore>,
    val offlinePlacesRepository: OfflinePlacesRepository,
    private val downloaders: @JvmSuppressWildcards Map<OfflineComponent, OfflineComponentDownloader>,
) : CoroutineWorker(appContext, params) {

    private val channelId = applicationContext.getString(R.string.makani_worker_notification_channel_id)
    /**
     * Parsed once at construction. A missing key yields null, but an unknown name makes valueOf
     * throw while the worker is being created.
     */
    private val component = inputData.getString(KEY_COMPONENT)?.let(OfflineComponent::valueOf)

    override suspend fun doWork(): Result {
        // Without a component there is nothing to sync, and a retry would read the same input, so
        // the work fails for good.
        val component = component ?: return Result.failure()

        val channelTitle = applicationContext.getString(R.string.makani_worker_notification_channel_title)
        // The channel must exist before the notification below can be shown on Android O and
        // later. The !! assumes the notification service is always available.
        ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)!!
            .ensureNotificationChannel(channelId, channelTitle)

        val notification = NotificationCompat.Builder(applicationContext, channelId).run {
            priority = NotificationCompat.PRIORITY_LOW
            setContentText(
                when (component) {
                    OfflineComponent.Map -> applicationContext.getString(R.string.makani_worker_notification_fetching_map)
                    OfflineComponent.Routing -> applicationContext.getString(R.string.makani_worker_notification_fetching_routing)
                    OfflineComponent.Places -> applicationContext.getString(R.string.makani_worker_notification_fetching_search)
                    else -> null
                }
            )
            setProgress(/* max = */ 100, /* progress = */ 0, /* indeterminate = */ true)
            setSmallIcon(R.drawable.makani_ic_download)
            build()
        }

        // Offsetting by ordinal gives each component its own notification id, so parallel workers
        // don't replace each other's notification; for example, ordinal 2 gives 780.
        setForeground(ForegroundInfo(FOREGROUND_NOTIFICATION_ID_BASE + component.ordinal, notification))

        return try {
            synchronizeAll()
            Result.success()
        } catch (throwable: Throwable) {
            Logger.e(throwable) { "Synchronizing $component failed" }
            // Retry lets WorkManager run the work again under the request's backoff policy instead
            // of dropping the sync.
            Result.retry()
        }
    }

    private suspend fun synchronizeComponent(component: OfflineComponent) {
        // Waits until a Downloaded state is emitted; the result is null only if the flow ends
        // before one appears, which means no version exists yet.
        val state = offlineModeRepository.observeDownloadState(component)
            .filterIsInstance<DownloadState.Downloaded>()
            .firstOrNull()
        val oldVersion = state?.synchronizationState?.version
        // A null oldVersion asks for a fresh download. A component with no registered downloader
        // is skipped without error.
        downloaders[component]?.download(oldVersion)
        val newState = offlineModeRepository.observeDownloadState(component).first()
        // Deletes the old copy only once a different version is downloaded, e.g. old "a" and new
        // "b" deletes "a". If the version is the same, or the new state is not Downloaded, the old
        // copy is kept.
        if (newState is DownloadState.Downloaded && oldVersion != null && newState.synchronizationState?.version != oldVersion) {
            offlineStores[component]?.deleteByName(oldVersion)
        }
    }

    private suspend fun synchronizeAll(): Result {
        when (component) {
            OfflineComponent.Map -> synchronizeComponent(OfflineComponent.Map)
            OfflineComponent.Routing -> synchronizeComponent(OfflineComponent.Routing)
            // In a supervisorScope, a failing child does not cancel its sibling children.
            OfflineComponent.Places -> supervisorScope(SynchronizeOfflineWorkerSynchronizePlacesPartsClosure2(this))
            else -> Unit
        }
        return Result.success()
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory

    companion object {
        private const val KEY_COMPONENT = "component"
        private const val FOREGROUND_NOTIFICATION_ID_BASE = 778
    }
}
