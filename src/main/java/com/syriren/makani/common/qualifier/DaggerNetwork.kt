/*
 * Dagger qualifier that tells apart bindings of the same type, kept in class files only.
 */
package com.syriren.makani.common.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DaggerNetwork
