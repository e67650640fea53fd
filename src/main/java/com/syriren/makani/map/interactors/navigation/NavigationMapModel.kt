package com.syriren.makani.map.interactors.navigation

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType

data class NavigationMapModel(
  val pins: List<Navigable>,
  val motionType: MotionType,
  val mapboxResponse: MapboxResponse,
  val selectedRouteIndex: Int
)
