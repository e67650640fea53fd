/*
 * A NavigationEvent that names a stop by its PinId, carrying a bearing that may be null.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.pin.PinId

data class StopProximityEvent(
    val stop: PinId,
    val stepBearing: Bearing?
) : NavigationEvent
