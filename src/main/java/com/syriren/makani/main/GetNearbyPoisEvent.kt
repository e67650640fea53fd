/*
 * Main event carrying the map bounds for which nearby Pois are requested.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.map.Bounds

internal data class GetNearbyPoisEvent(val mapBounds: Bounds) : MainEvent
