/*
 * Initializer whose priority comes from its constructor. For an AndroidWorkScheduler, it
 * initializes WorkManager with that scheduler's worker factory and assigns the resulting instance
 * back to the scheduler. For any other scheduler, initialize does nothing.
 */
package com.syriren.makani.integration.init

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.syriren.makani.MakaniApplication
import com.syriren.makani.workscheduler.AndroidWorkScheduler
import com.syriren.makani.workscheduler.WorkScheduler

class InitModuleCompanionProvideWorkSchedulerInitializerInlinedInvokeClosure(
    private val priority: Int,
    private val scheduler: WorkScheduler
) : MakaniApplication.Initializer {

    override fun getPriority(): Int = priority

    override fun initialize(application: Application) = when (scheduler) {
        is AndroidWorkScheduler -> scheduler.setupWorkManager(application)
        else -> Unit
    }

    private fun AndroidWorkScheduler.setupWorkManager(application: Application) {
        val configuration = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
        // The custom configuration has to be installed before getInstance is called. WorkManager
        // rejects a second initialize call, so this may run only once per process.
        WorkManager.initialize(application, configuration)
        val workManagerInstance: WorkManager = WorkManager.getInstance(application)
        workManager = workManagerInstance
    }
}
