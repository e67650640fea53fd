/*
 * Lets WorkManager build workers with injected dependencies by looking up a child factory for each
 * requested worker class.
 */
package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * The app's [WorkerFactory]: hands the creation of each worker class to its [ChildWorkerFactory].
 */
class AssistedWorkerFactory @Inject constructor(
    private val workerFactories: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // A linear scan compares Class.name, the binary class name, with the requested name. An
        // unknown class gives null, and WorkManager then falls back to its default reflective
        // creation.
        val factory = workerFactories.entries.firstOrNull { it.key.name == workerClassName }?.value
            ?: return null
        // The provider is asked again on every call.
        return factory.get().create(appContext, workerParameters)
    }
}
