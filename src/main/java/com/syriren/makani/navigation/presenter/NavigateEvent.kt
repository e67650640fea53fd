/*
 * Describes a navigation request: the ordered stops, the motion type and the chosen route index,
 * which defaults to the first. It also holds an optional starting location with bearing and
 * whether the user's location is the source point.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.PinId

data class NavigateEvent(
  val stops: List<PinId>,
  val motionType: MotionType,
  val uuid: String? = null,
  val selectedRouteIndex: Int = 0,
  val locationAndBearing: Pair<Location, Bearing>? = null,
  val isUserLocationSourcePoint: Boolean = true,
) : NavigationEvent
