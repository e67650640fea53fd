package com.syriren.makani.workscheduler.internal

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Creates one kind of worker; each worker's assisted factory extends it.
 */
interface ChildWorkerFactory {
    fun create(context: Context, parameters: WorkerParameters): ListenableWorker
}
