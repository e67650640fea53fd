/*
 * Downloads one offline component's files. It asks the service for the component's file list and
 * sync version, and skips downloading when the given version already matches. Otherwise it pulls
 * each file through a retried flow, hands each body to the save callback, and publishes progress,
 * completion or error states to the offline mode store. Analytics events are logged only when no
 * version name was passed in. A helper at the end emits each line of a buffered UTF-8 source into
 * a flow collector.
 */
package com.syriren.makani.infrastructure.offline

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.domain.offline.SynchronizationState
import com.syriren.makani.network.service.offline.OfflineService
import com.syriren.makani.network.service.offline.OfflineUrls
import com.syriren.makani.store.offline.OfflineModeStore
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import okhttp3.ResponseBody
import okio.BufferedSource
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

internal class OfflineComponentDownloaderImpl(
	private val clock: Clock,
	private val offlineService: OfflineService,
	private val save: suspend (ResponseBody, String, String) -> Unit,
	private val onDownloaded: (suspend () -> Unit)? = null,
	private val offlineModeStore: OfflineModeStore,
	private val offlineComponent: OfflineComponent
) : OfflineComponentDownloader {

	/**
	 * urlName is compared with the fetched syncVersion; a null urlName also turns on analytics
	 * logging for success and failure.
	 */
	override suspend fun download(urlName: String?) {
		try {
			val start = TimeSource.Monotonic.markNow()

			// Fetch component download urls from api
			val urls = when (offlineComponent) {
				OfflineComponent.Map -> offlineService.getMapData()
				OfflineComponent.Places -> offlineService.getPlacesData()
				OfflineComponent.Routing -> offlineService.getRoutingData()
			}

			// If current component is up to date, return
			if (urls.syncVersion == urlName) {
				// Matching versions still publish Downloaded, so the store reflects the current
				// version without any file being fetched.
				reportSynchronized(urls)
				return
			}

			publishState(DownloadState.Downloading(0))

			downloadEachFile(urls)
			reportSynchronized(urls)
			onDownloaded?.invoke()

			if (urlName == null) {
				Analytics.instance.log(
					AnalyticsEvent.OfflineModePartDownloaded(
						offlineComponent.key,
						start.elapsedNow().toLong(DurationUnit.SECONDS)
					)
				)
			}
		} catch (e: Exception) {
			// Cancellation returns quietly: no Error state is published, no failure event is
			// logged and nothing is rethrown.
			if (e is CancellationException) return
			publishState(DownloadState.Error)
			if (urlName == null) Analytics.instance.log(AnalyticsEvent.OfflineModePartFailed(offlineComponent.key))
			throw e
		}
	}

	private suspend fun downloadEachFile(urls: OfflineUrls) {
		// Every file of this batch is saved under the sync version as its component key, passed
		// along with the file's own url.
		val componentKey = urls.syncVersion

		// Download each file of current component
		urls.files.forEachIndexed { index, url ->
			flow<ResponseBody> {
				when (val response = offlineService.downloadFile(url)) {
					is Response.Success -> emit(response.value)
					is Response.Failure.Http -> {
						// A 403 is raised as ExpiredUrlException, a type distinct from the generic
						// error thrown for other HTTP codes.
						if (response.code == 403) {
							// Urls most likely expired
							throw ExpiredUrlException()
						}

						error("Offline mode file fetch failed with code: ${response.code}, error body: ${response.error}")
					}
					is Response.Failure.Network -> throw response.error
					else -> error("Unknown response type")
				}
			}
				.onEach { save(it, componentKey, url) }
				// Let the retry policy decide whether to retry the call
				.retryWhen(OfflineComponentDownloaderImplDownloadFileClosure4())
				.collect()

			// Integer percent of files finished; multiplying before dividing keeps precision, e.g.
			// with 3 files this gives 33, 66, then 100.
			publishState(DownloadState.Downloading((index + 1) * 100 / urls.files.size))
		}
	}

	private suspend fun reportSynchronized(urls: OfflineUrls) {
		// Fall back to the current time when no generation time is given
		val syncTime = urls.generationTime ?: Instant.now(clock)
		val newSynchronizedState = SynchronizationState(version = urls.syncVersion, lastSynchronized = syncTime, isSynchronizing = false)

		// Report that current component is on the newest version
		val state: DownloadState = DownloadState.Downloaded(newSynchronizedState)
		publishState(state)
	}

	private suspend fun publishState(state: DownloadState) {
		offlineModeStore.updateDownloadState(offlineComponent, state)
	}
}

@PublishedApi
internal suspend inline fun FlowCollector<String>.emitLines(source: BufferedSource) {
    // Lines are read until readUtf8Line returns null at the end of the source; use closes the
    // source on completion or on exception.
    source.use { bufferedSource ->
        var line = bufferedSource.readUtf8Line()
        while (line != null) {
            emit(line)
            line = bufferedSource.readUtf8Line()
        }
    }
}
