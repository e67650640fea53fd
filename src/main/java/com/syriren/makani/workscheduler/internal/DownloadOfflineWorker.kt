/*
 * Background job that marks one offline component enabled and downloads it, reporting failure
 * rather than retrying.
 */
package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syriren.logger.Logger
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflineComponentDownloader
import com.syriren.makani.domain.offline.OfflineModeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * A [CoroutineWorker] that downloads one offline component, named by the input key "component".
 */
class DownloadOfflineWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val downloaders: @JvmSuppressWildcards Map<OfflineComponent, OfflineComponentDownloader>,
    private val offlineModeRepository: OfflineModeRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The input string must be an exact OfflineComponent constant name. A missing key ends the
        // job with failure.
        val component = inputData.getString(KEY_COMPONENT)?.let(OfflineComponent::valueOf)
            ?: return Result.failure()
        // A component with no entry in the downloaders map also fails.
        val downloader = downloaders[component] ?: return Result.failure()

        return try {
            // The component is enabled before the download, and this is not undone here if the
            // download throws.
            offlineModeRepository.enableComponent(component)
            downloader.download(null)
            Result.success()
        } catch (throwable: Exception) {
            Logger.e(throwable) { "Downloading $component failed" }
            // The result is failure, not retry, so WorkManager will not rerun this work by itself.
            Result.failure()
        }
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory

    private companion object {
        /**
         * Key in the worker's input data that holds the component name.
         */
        const val KEY_COMPONENT = "component"
    }
}
