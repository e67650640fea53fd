package com.syriren.makani.network.service.mapbox

import javax.inject.Qualifier

/**
 * Qualifies the Mapbox base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapboxUrl
