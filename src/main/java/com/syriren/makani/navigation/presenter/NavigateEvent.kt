package com.syriren.makani.navigation.presenter

import com.syriren.makani.domain.map.MotionType

data class NavigateEvent(
  val stops: List<*>,
  val motionType: MotionType,
  val uuid: String? = null,
  val selectedRouteIndex: Int = 0,
  val locationAndBearing: Pair<*, *>? = null,
  val isUserLocationSourcePoint: Boolean = true,
) : NavigationEvent
