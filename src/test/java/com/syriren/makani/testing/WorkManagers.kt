package com.syriren.makani.testing

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.syriren.makani.di.DaggerMakaniComponent
import com.syriren.makani.workscheduler.AndroidWorkScheduler
import java.util.concurrent.Executor

/** Puts the app's scheduler on an in-memory WorkManager that runs, with the app's worker factory, what is scheduled on it; gives it. */
fun DaggerMakaniComponent.inMemoryWorkManager(context: Context): WorkManager {
    // Every task runs on the thread that hands it over, with no pool.
    val direct = Executor { it.run() }
    val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct)
        .setWorkerFactory(assistedWorkerFactoryProvider.get()).build()
    val workManager = TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
    (`bindWorkScheduler$android_releaseProvider`.get() as AndroidWorkScheduler).workManager = workManager
    return workManager
}
