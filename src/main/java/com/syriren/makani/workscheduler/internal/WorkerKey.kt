/*
 * Annotation for functions, usable as a Dagger map key and retained at runtime.
 */
package com.syriren.makani.workscheduler.internal

import dagger.MapKey

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class WorkerKey
