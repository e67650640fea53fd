/*
 * Dagger qualifier annotation, kept in class files but not at runtime.
 */
package com.syriren.makani.map.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapUrl
