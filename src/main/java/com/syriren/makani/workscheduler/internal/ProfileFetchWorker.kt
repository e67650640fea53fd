/*
 * Refreshes the signed-in user's profile as a WorkManager job; Dagger assisted injection supplies
 * the repositories, and the scheduler supplies the context and work parameters.
 */
package com.syriren.makani.workscheduler.internal

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syriren.authorization.AuthorizationRepository
import com.syriren.logger.Logger
import com.syriren.makani.domain.user.UserRepository
import com.syriren.utils.common.Response
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ProfileFetchWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val userRepository: UserRepository,
    private val authorizationRepository: AuthorizationRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(Log.INFO, null)) {
            Logger.log(Log.INFO, null, null, "Fetching user profile")
        }

        // Returning failure rather than retry ends this work request instead of rescheduling it
        // when no user is logged in.
        if (!authorizationRepository.isLoggedIn()) {
            return Result.failure()
        }

        // A failed refresh returns retry, so WorkManager reschedules the work under its backoff
        // policy.
        return when (userRepository.refreshUser()) {
            is Response.Success -> Result.success()
            is Response.Failure -> Result.retry()
        }
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory
}
