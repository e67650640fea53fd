/*
 * Keeps the local offline copy of places and search categories in step with the offline service.
 * synchronizePlaces reads the last stored sync version, pulls event pages from that version,
 * applies each event to the POI store and stores the new version after every page, so progress
 * from earlier pages is kept if a later page fails. fetchOfflineCategories replaces categories
 * from a single request and marks the category migration complete only when that request succeeds.
 * Place sync runs inside a wrapper that logs start and end and sends a success analytics event
 * only when the block returns without throwing.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.domain.category.CategoryId
import com.syriren.makani.domain.category.NewCategory
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflinePlacesRepository
import com.syriren.makani.domain.offline.SynchronizationState
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.search.HintIcon
import com.syriren.makani.infrastructure.mappers.toIconColor
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.network.service.offline.PlaceEvent
import com.syriren.makani.network.service.offline.PlacesEvents
import com.syriren.makani.store.CategoryStore
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.offline.OfflineModeStore
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.first
import okhttp3.HttpUrl.Companion.toHttpUrl

class OfflinePlacesRepositoryImpl(
    private val offlineService: OfflineService,
    private val poiStore: PoiStore,
    private val categoryStore: CategoryStore,
    private val offlineModeStore: OfflineModeStore
) : OfflinePlacesRepository {

    /**
     * Reads only the current value of the Places component stream and returns null unless that
     * component is in the Downloaded state.
     */
    private suspend fun getLastSynchronizationState(): SynchronizationState? {
        val state = offlineModeStore.observeComponent(OfflineComponent.Places).first()
        return (state as? DownloadState.Downloaded)?.synchronizationState
    }

    /**
     * New and updated events share the same save path; a payload that toPoi maps to null is
     * skipped without a log entry. The analytics count is the full batch size, so unknown and
     * skipped events are counted too.
     */
    private suspend fun process(events: PlacesEvents) {
        for (event in events.events) {
            when (event) {
                is PlaceEvent.NewPlaceEvent -> NewPoi.toPoi(event.payload)?.also { poiStore.save(it) }
                is PlaceEvent.UpdatedPlaceEvent -> NewPoi.toPoi(event.payload)?.also { poiStore.save(it) }
                is PlaceEvent.DeletePlaceEvent -> poiStore.delete(
                    PoiId(event.payload.placeId)
                )
                PlaceEvent.UnknownEvent ->
                    Logger.i { "Unknown place synchronization event" }
            }
            Logger.d { "Processed $event" }
        }
        Analytics.log(AnalyticsEvent.BatchSynchronized(events.events.size))
    }

    override suspend fun synchronizePlaces() {
        synchronizeOfflineMode {
            val syncState = getLastSynchronizationState()
            // With no stored version there is nothing to continue from, so the block returns
            // early; the wrapper still treats this as a normal return and logs success.
            val version = syncState?.version ?: return@synchronizeOfflineMode
            var syncVersion = version

            // Pull place events page by page until the server reports no more
            var hasMore = true
            while (hasMore) {
                Logger.i { "Synchronizing: $syncVersion" }
                // Each request starts from the version returned by the previous page, at most 1000
                // events. For example, stored version 40 returns syncVersion 52 with hasMore true,
                // so the next request starts at 52.
                val events = offlineService.getPlaceEvents(syncVersion, 1000, 0)
                // A failure throws out of the loop; pages stored before it stay saved, and the
                // exception reaches the caller after the wrapper's finally runs.
                when (events) {
                    is Response.Success -> {
                        val placeEvents = events.data
                        syncVersion = placeEvents.syncVersion
                        hasMore = placeEvents.hasMore
                        process(placeEvents)
                        // State is written only after the page's events are processed, so the
                        // stored version never runs ahead of the applied events.
                        SynchronizationState(
                            syncVersion,
                            placeEvents.synchronizationTime,
                            false
                        ).also {
                            offlineModeStore.updateDownloadState(
                                OfflineComponent.Places,
                                DownloadState.Downloaded(it)
                            )
                        }
                    }
                    is Response.Failure.Http -> throw IllegalStateException(
                        "Error code: ${events.code}, syriren error: ${events.error?.title}"
                    )
                    is Response.Failure.Network -> throw events.throwable
                }
            }
        }
    }

    /**
     * toHttpUrl throws on a malformed string, so one bad icon URL fails the whole call.
     */
    override suspend fun getOfflineIcons() =
        offlineService.getAssets().icons.map { it.toHttpUrl() }

    override suspend fun fetchOfflineCategories() {
        val categoriesResponse = offlineService.getSearchCategories()
        // On any failure the method logs and returns without touching the category store or the
        // migration flag.
        if (categoriesResponse !is Response.Success) {
            when (categoriesResponse) {
                is Response.Failure.Http ->
                    Logger.e { "${categoriesResponse.code} Failed to fetch offline categories: ${categoriesResponse.error?.title}" }
                is Response.Failure.Network ->
                    Logger.e(throwable = categoriesResponse.throwable) { "Failed to fetch offline categories" }
                else -> Unit
            }
            return
        }

        val savedCategories = categoriesResponse
            .data
            .searchCategories
            .map {
                // A malformed icon URL throws here and aborts the mapping before anything is
                // saved.
                NewCategory(
                    CategoryId(it.id),
                    it.arabicName,
                    it.englishName,
                    it.arabicKeywords,
                    it.englishKeywords,
                    it.tags,
                    HintIcon(
                        url = it.icon.url.toHttpUrl(),
                        color = IconColor.toIconColor(it.icon.colors)
                    ),
                    it.expirationDate
                )
            }
        categoryStore.saveCategories(savedCategories)
        // Runs only after the categories are saved, so a failed save leaves the migration
        // unmarked.
        offlineModeStore.categoriesMigrationCompleted()
    }

    override suspend fun delete() {
        poiStore.deleteOffline()
    }

    /**
     * The finally block logs the end whether the block returns or throws; success is logged and
     * reported only after a normal return.
     */
    private suspend fun synchronizeOfflineMode(block: suspend () -> Unit) {
        try {
            Logger.i { "Start synchronization" }
            block()
            Logger.i { "Synchronized" }
            Analytics.log(AnalyticsEvent.SynchronizedSuccessfully)
        } finally {
            Logger.i { "Synchronization ended" }
        }
    }
}
