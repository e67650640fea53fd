/*
 * Defines a custom javax.inject scope annotation named MapScope, retained at runtime.
 */
package com.syriren.makani.map.interactors.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME) @Scope annotation class MapScope
