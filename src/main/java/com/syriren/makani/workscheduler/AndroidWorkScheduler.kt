/*
 * Turns the app's WorkScheduler calls into WorkManager one-time unique work, and reports the state
 * of that work back to callers. Each schedule method builds a request, sometimes with a network
 * constraint, a backoff policy or input data. It then enqueues the request under a fixed unique
 * name or a per-component one. The offline jobs depend on each other: scheduling a download
 * cancels a queued deletion, and scheduling a deletion first cancels every tagged download and
 * sync. workManager must be assigned before any method is called.
 */
package com.syriren.makani.workscheduler

import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy.EXPONENTIAL
import androidx.work.BackoffPolicy.LINEAR
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy.KEEP
import androidx.work.ExistingWorkPolicy.REPLACE
import androidx.work.NetworkType.CONNECTED
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.workDataOf
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.workscheduler.internal.DeleteOfflineWorker
import com.syriren.makani.workscheduler.internal.DownloadOfflineWorker
import com.syriren.makani.workscheduler.internal.FavoriteSynchronizationWorker
import com.syriren.makani.workscheduler.internal.ProfileFetchWorker
import com.syriren.makani.workscheduler.internal.SendAnalyticsWorker
import com.syriren.makani.workscheduler.internal.SynchronizeOfflineWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AndroidWorkScheduler @Inject constructor(
    val workerFactory: WorkerFactory
) : WorkScheduler {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var workManager: WorkManager

    override fun scheduleProfileFetch() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<ProfileFetchWorker>()
            .setConstraints(constraints)
            .build()

        // With KEEP, a fetch that is already queued or running stays, and this call does nothing.
        workManager.enqueueUniqueWork("profileFetch", KEEP, request)
    }

    override fun scheduleFavoriteSynchronization() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<FavoriteSynchronizationWorker>()
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniqueWork("favoritesSync", KEEP, request)
    }

    override fun scheduleSendAnalytics() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(CONNECTED)
                .build()

        val requestBuilder = OneTimeWorkRequestBuilder<SendAnalyticsWorker>()
                .setConstraints(constraints)

        // With the flag on, the first send happens after 10 minutes and linear retries wait 5, 10,
        // 15 minutes. With it off, the send waits a day and retries wait 1, 2, 3 hours.
        if (Feature.FasterAnalyticsReporting.isEnabled()) {
            // The builder methods change the builder in place, so their return value can be
            // ignored.
            requestBuilder
                    .setInitialDelay(10, TimeUnit.MINUTES)
                    .setBackoffCriteria(LINEAR, 5, TimeUnit.MINUTES)
        } else {
            requestBuilder
                    .setInitialDelay(1, TimeUnit.DAYS)
                    .setBackoffCriteria(LINEAR, 1, TimeUnit.HOURS)
        }


        // Because of KEEP, repeated calls do not push back the delay of a send that is already
        // queued.
        workManager.enqueueUniqueWork("sendAnalytics", KEEP, requestBuilder.build())
    }

    /**
     * The flow emits true while the first deleteOffline job is unfinished. An empty list emits
     * nothing, and repeated values are dropped.
     */
    override fun isDeletingOfflineModeChanges(): Flow<Boolean> {
        return workManager.getWorkInfosForUniqueWorkLiveData("deleteOffline")
                .asFlow()
                .mapNotNull { it.firstOrNull() }
                .map { !it.state.isFinished }
                .distinctUntilChanged()
    }

    override fun scheduleDownloadOffline(componentName: String) {
        // Cancels a queued deletion so it cannot run after this new download.
        workManager.cancelUniqueWork("deleteOffline")

        val request = OneTimeWorkRequestBuilder<DownloadOfflineWorker>()
                .addTag("downloadOffline")
                .setInputData(workDataOf("component" to componentName))
                .build()

        // Each component gets its own unique name, for example "downloadOffline_maps". The shared
        // tag lets deletion and the failure check reach every component.
        workManager.enqueueUniqueWork(
                "downloadOffline_$componentName",
                KEEP,
                request
        )
    }

    override fun scheduleSynchronizeOffline(componentName: String) {
        val request = OneTimeWorkRequestBuilder<SynchronizeOfflineWorker>()
                .setBackoffCriteria(EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setConstraints(Constraints
                        .Builder()
                        .setRequiredNetworkType(CONNECTED)
                        .build())
                .setInputData(workDataOf("component" to componentName))
                .addTag("synchronizeOffline")
                .build()

        // REPLACE cancels any sync for the same component that is queued or running, and starts
        // this one instead.
        workManager.enqueueUniqueWork(
                "synchronizeOffline_$componentName",
                REPLACE,
                request
        )
    }

    override fun scheduleDeleteOffline() {
        // Tagged work is cancelled for all components before the delete job is queued.
        workManager.cancelAllWorkByTag("downloadOffline")
        workManager.cancelAllWorkByTag("synchronizeOffline")

        val request = OneTimeWorkRequestBuilder<DeleteOfflineWorker>()
                .build()

        // With KEEP, a second delete request is ignored while the first one is still pending.
        workManager.enqueueUniqueWork(
                "deleteOffline",
                KEEP,
                request
        )
    }

    /**
     * Suspends until the LiveData emits its first list. The result is true only if some download
     * job has FAILED, so a null or empty list gives false.
     */
    override suspend fun hasOfflineModeDownloadFailed(): Boolean {
        return workManager.getWorkInfosByTagLiveData("downloadOffline")
                .asFlow()
                .first()
                ?.any { it.state == FAILED } == true
    }

    /**
     * Only the RUNNING state counts, so a sync that is queued or blocked gives false.
     */
    override suspend fun isSynchronizingOfflineMode(): Boolean {
        return workManager.getWorkInfosByTagLiveData("synchronizeOffline")
                .asFlow()
                .first()
                ?.any { it.state == RUNNING } == true
    }
}
