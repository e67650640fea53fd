/*
 * Builds one OfflineComponentDownloader for each offline component, all on the shared
 * OfflineComponentDownloaderImpl. Each factory supplies a writer lambda for the downloaded
 * ResponseBody, an optional follow-up action and its OfflineComponent tag. Routes and maps are
 * written to files. Places are parsed into records and saved to PoiStore in batches.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.network.service.place.Place
import com.syriren.makani.store.PoiStore
import com.syriren.makani.store.offline.OfflineComponentStore
import com.syriren.makani.store.offline.OfflineModeStore
import com.syriren.makani.workscheduler.WorkScheduler
import com.squareup.moshi.Moshi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.chunked
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import okhttp3.ResponseBody
import org.threeten.bp.Clock

/**
 * The body is saved under the given folder, named by extractFileName of the request path. No
 * follow-up action is passed.
 */
fun OfflineRoutesDownloader(
    service: OfflineService,
    store: OfflineModeStore,
    offlineComponentStore: OfflineComponentStore,
    clock: Clock
): OfflineComponentDownloader = OfflineComponentDownloaderImpl(
    clock,
    service,
    { body: ResponseBody, folder: String, path: String ->
        offlineComponentStore.writeFile(body.source(), folder, path.extractFileName())
    },
    null,
    store,
    OfflineComponent.Routing
)

/**
 * Same as the routes factory, tagged as the Map component.
 */
fun OfflineMapDownloader(
    service: OfflineService,
    store: OfflineModeStore,
    offlineComponentStore: OfflineComponentStore,
    clock: Clock
): OfflineComponentDownloader = OfflineComponentDownloaderImpl(
    clock,
    service,
    { body: ResponseBody, folder: String, path: String ->
        offlineComponentStore.writeFile(body.source(), folder, path.extractFileName())
    },
    null,
    store,
    OfflineComponent.Map
)

@OptIn(ExperimentalCoroutinesApi::class)
fun OfflinePlacesDownloader(
    service: OfflineService,
    scheduler: WorkScheduler,
    store: OfflineModeStore,
    poiStore: PoiStore,
    moshi: Moshi,
    clock: Clock
): OfflineComponentDownloader = run {
    // The adapter is built once here and reused for every body this downloader handles.
    val adapter = moshi.adapter(Place::class.java)

    // Folder and path are ignored because places go to PoiStore, not to files. chunked(1000) gives
    // saveBatch groups of up to 1000, so 2500 places make batches of 1000, 1000 and 500. The
    // follow-up schedules offline synchronization for Places.
    OfflineComponentDownloaderImpl(
        clock,
        service,
        { body: ResponseBody, _: String, _: String ->
            OfflinePlacesFlow(flow { emitLines(body.source()) }, adapter)
                .buffer()
                .chunked(1000)
                .onEach(poiStore::saveBatch)
                .collect()
        },
        { scheduler.scheduleSynchronizeOffline(OfflineComponent.Places.name) },
        store,
        OfflineComponent.Places
    )
}

// Takes the last path segment that is directly followed by a query string.
fun String.extractFileName(): String {
    // For "maps/region.pbf?token=x" the match is "region.pbf". A path with no "?" throws.
    return Regex("[^/]+(?=[?])").find(this)?.value
        ?: throw IllegalArgumentException("Could not match filename")
}
