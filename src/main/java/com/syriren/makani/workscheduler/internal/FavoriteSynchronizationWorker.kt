/*
 * Background job that refreshes the favourites through the repository and asks WorkManager to
 * retry on any error.
 */
package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syriren.makani.domain.favorite.FavoritesRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Replays the queued favourite actions on the server, then takes the server's list.
 */
class FavoriteSynchronizationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val favoritesRepository: FavoritesRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // runCatching catches every Throwable from refreshFavorites, so any failure becomes retry
        // under WorkManager's backoff. Any normal return is success.
        return runCatching { favoritesRepository.refreshFavorites() }
            .fold({ Result.success() }, { Result.retry() })
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory
}
