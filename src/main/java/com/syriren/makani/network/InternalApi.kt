/*
 * Declares a javax.inject qualifier that is kept in class files and private to this file.
 */
package com.syriren.makani.network

import javax.inject.Qualifier
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
private annotation class InternalApi
