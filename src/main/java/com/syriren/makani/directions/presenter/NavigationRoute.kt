package com.syriren.makani.directions.presenter

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType

data class NavigationRoute(
    val pins: List<Location>,
    val motionType: MotionType,
    val uuid: String?,
    val selectedRouteIndex: Int,
    val isUserLocationSourcePoint: Boolean
)
