/*
 * Carries what opening navigation needs: ordered pin ids, motion type, an optional directions id,
 * the chosen path and whether the route starts at the user.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.map.MotionType

data class NavigationRoute(
    val pinIds: List<PinId>,
    val motionType: MotionType,
    val directionsUuid: String?,
    val selectedPathIndex: Int,
    val startsWithCurrentUserLocation: Boolean
)
