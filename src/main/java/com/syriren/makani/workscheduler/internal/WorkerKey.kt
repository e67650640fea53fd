/*
 * Defines a Dagger map key that indexes multibound map entries by ListenableWorker subclass.
 */
package com.syriren.makani.workscheduler.internal

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class WorkerKey(val value: KClass<out ListenableWorker>)
