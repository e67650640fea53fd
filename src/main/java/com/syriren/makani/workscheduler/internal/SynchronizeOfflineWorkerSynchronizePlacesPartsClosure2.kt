/*
 * Runs three of the worker's synchronization steps concurrently in the caller's scope and suspends
 * until all three finish. If any of them fails, awaitAll throws that failure instead of returning
 * the list.
 */
package com.syriren.makani.workscheduler.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class SynchronizeOfflineWorkerSynchronizePlacesPartsClosure2(
    private val worker: SynchronizeOfflineWorker
) : suspend (CoroutineScope) -> List<Unit> {

    /**
     * The three Deferreds are started before anything is awaited, so they overlap.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Unit> {
        val deferredPlaces = scope.async { worker.offlinePlacesRepository.synchronizePlaces() }
        val deferredIcons = scope.async(block = SynchronizeOfflineWorkerFetchIconsAsyncClosure(worker))
        val deferredCategories = scope.async(block = SynchronizeOfflineWorkerFetchCategoriesAsyncClosure(worker))

        return listOf(
            deferredPlaces,
            deferredIcons,
            deferredCategories
        ).awaitAll()
    }
}
