/*
 * Keeps analytics events in a local store and uploads them in batches. track saves an event and
 * asks the work scheduler for a send only when the save succeeds. flush hands the pending events
 * to send. send posts a batch, deletes the posted events by id, then re-reads the store until it
 * returns an empty list.
 */
package com.syriren.makani.infrastructure

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.config.RemoteConfig
import com.syriren.makani.domain.AnalyticsRepository
import com.syriren.makani.network.service.analytics.AnalyticsRequest
import com.syriren.makani.network.service.analytics.AnalyticsService
import com.syriren.makani.store.AnalyticsStore
import com.syriren.makani.store.analytics.AnalyticsEvent
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.utils.common.Response
import okhttp3.HttpUrl

class AnalyticsRepositoryImpl(
    private val store: AnalyticsStore,
    private val service: AnalyticsService,
    private val workScheduler: WorkScheduler,
    private val remoteConfig: RemoteConfig,
    makaniUrl: HttpUrl,
) : AnalyticsRepository {

    /**
     * Default endpoint: the base URL with api/analytics/ingestion appended, used when remote
     * config gives no URL.
     */
    private val url = makaniUrl.newBuilder()
        .addPathSegments("api/analytics/ingestion")
        .build()

    override suspend fun track(event: com.syriren.makani.analytics.AnalyticsEvent) {
        runCatching { store.save(event) }
            .onFailure { throwable ->
                if (Logger.isLoggable(Log.WARN, null)) {
                    Logger.log(Log.WARN, null, throwable, "Saving analytics event failed")
                }
                // Leaves track early, so a failed save never schedules a send.
                return
            }
        workScheduler.scheduleSendAnalytics()
    }

    override suspend fun flush() {
        send(store.getPending())
    }

    private tailrec suspend fun send(events: List<AnalyticsEvent>) {
        if (events.isEmpty()) return
        // The URL is re-read for every batch, so a remote config change applies from the next
        // batch on.
        val url = remoteConfig.getAnalyticsBackendUrl() ?: this.url
        val result = service.postEvents(
            url,
            AnalyticsRequest(events.map { com.syriren.makani.network.service.analytics.AnalyticsEvent(it.name, it.time, it.params) })
        )
        if (result is Response.Failure) {
            // A network failure rethrows its cause, and any other failure becomes
            // IllegalStateException. The batch is not deleted, so a later flush sends it again.
            throw (result as? Response.Failure.Network)?.throwable ?: IllegalStateException("Sending analytics failed")
        }
        store.delete(events.map(AnalyticsEvent::eventId))
        // Re-reading the store also picks up events tracked during the upload. Because the
        // function is tailrec, repeated batches do not grow the stack.
        send(store.getPending())
    }
}
