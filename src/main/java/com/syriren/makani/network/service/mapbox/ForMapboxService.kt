/*
 * Qualifier annotation for keeping injected bindings of one type apart; BINARY retention keeps it
 * in class files.
 */
package com.syriren.makani.network.service.mapbox

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ForMapboxService
