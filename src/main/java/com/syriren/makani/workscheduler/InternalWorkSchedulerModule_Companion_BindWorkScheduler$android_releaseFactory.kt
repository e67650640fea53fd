/*
 * Dagger factory that builds the WorkScheduler from the app's AssistedWorkerFactory.
 */
package com.syriren.makani.workscheduler

import com.syriren.makani.workscheduler.internal.AssistedWorkerFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider

@DaggerGenerated
@Suppress(names = ["kotlin:S1905", "UNCHECKED_CAST"])
public class `InternalWorkSchedulerModule_Companion_BindWorkScheduler$android_releaseFactory`(
  private val workerFactoryProvider: Provider<*>,
) : Factory<WorkScheduler> {
  /**
   * Each get() calls bindWorkScheduler anew. A provider value that is not an AssistedWorkerFactory
   * throws ClassCastException.
   */
  override fun `get`(): WorkScheduler =
      InternalWorkSchedulerModule.bindWorkScheduler(workerFactoryProvider.`get`() as AssistedWorkerFactory)
}
