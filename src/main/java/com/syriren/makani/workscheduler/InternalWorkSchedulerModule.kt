/*
 * Dagger module that provides WorkScheduler as an AndroidWorkScheduler built with the injected
 * AssistedWorkerFactory.
 */
package com.syriren.makani.workscheduler

import com.syriren.makani.workscheduler.internal.AssistedWorkerFactory
import dagger.Module
import dagger.Provides

@Module
abstract class InternalWorkSchedulerModule {
    companion object {
        @Provides
        internal fun bindWorkScheduler(
            workerFactory: AssistedWorkerFactory
        ): WorkScheduler = AndroidWorkScheduler(workerFactory)
    }
}
