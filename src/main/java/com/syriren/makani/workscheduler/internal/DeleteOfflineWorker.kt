/*
 * Background job that removes offline data: first the offline places, then each component store in
 * turn.
 */
package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syriren.logger.Logger
import com.syriren.makani.domain.offline.OfflineComponent
import com.syriren.makani.domain.offline.OfflinePlacesRepository
import com.syriren.makani.store.offline.OfflineComponentStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * A [CoroutineWorker] that deletes the offline places and the files of the other offline components.
 */
class DeleteOfflineWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val offlinePlacesRepository: OfflinePlacesRepository,
    private val offlineStores: @JvmSuppressWildcards Map<OfflineComponent, OfflineComponentStore>
) : CoroutineWorker(appContext, params) {

    /**
     * Any exception stops the remaining steps, is logged and asks WorkManager to retry. A retry
     * reruns every step from the start, so each step must tolerate being repeated.
     */
    override suspend fun doWork(): Result = try {
        offlinePlacesRepository.delete()
        offlineStores.values.forEach(OfflineComponentStore::clearAll)
        Result.success()
    } catch (throwable: Exception) {
        Logger.e(throwable) { "Deleting the offline data failed" }
        Result.retry()
    }

    /**
     * Dagger implements this factory, supplying the context and parameters at create time and
     * injecting the other dependencies.
     */
    @AssistedFactory
    interface Factory : ChildWorkerFactory
}
