/*
 * Dagger qualifier that tells apart bindings of the same type; kept in class files but not visible
 * at runtime.
 */
package com.syriren.makani.network.service

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ForMakaniService
