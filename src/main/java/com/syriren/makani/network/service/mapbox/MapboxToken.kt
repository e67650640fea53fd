package com.syriren.makani.network.service.mapbox

import javax.inject.Qualifier

/**
 * Qualifies the Mapbox token.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapboxToken
