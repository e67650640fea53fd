package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.flatMap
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
        val synchronized = favoritesRepository.syncFavorites()
            .flatMap { favoritesRepository.refreshFavorites() }
        return synchronized.fold({ Result.retry() }, { Result.success() })
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory
}
