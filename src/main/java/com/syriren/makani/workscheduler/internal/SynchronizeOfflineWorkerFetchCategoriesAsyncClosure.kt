/*
 * Suspend function object that refreshes the offline place categories through the worker's places
 * repository.
 */
package com.syriren.makani.workscheduler.internal

import kotlinx.coroutines.CoroutineScope

internal class SynchronizeOfflineWorkerFetchCategoriesAsyncClosure(
    private val worker: SynchronizeOfflineWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        worker.offlinePlacesRepository.fetchOfflineCategories()
    }
}
