/*
 * Suspend function object that prefetches offline place icons with Coil's singleton image loader,
 * using the worker's context and the icon list from its places repository.
 */
package com.syriren.makani.workscheduler.internal

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Enqueues a download for every icon and waits for each one, ignoring individual failures.
 */
internal class SynchronizeOfflineWorkerFetchIconsAsyncClosure(
    private val worker: SynchronizeOfflineWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val icons = worker.offlinePlacesRepository.getOfflineIcons()
        val iconRequests = icons.map { url ->
            val request = ImageRequest.Builder(worker.applicationContext)
                .data(url)
                .build()
            // Every request is enqueued before any is awaited, so the downloads run concurrently
            // rather than one after another.
            Coil.imageLoader(request.context).enqueue(request)
        }

        iconRequests.forEach { request ->
            runCatching { request.await() }
        }
    }
}
