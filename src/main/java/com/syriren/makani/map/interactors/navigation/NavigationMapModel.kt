/*
 * Bundles the navigation map state: pins, a motion type, a non-null Mapbox response, and the index
 * of the selected route.
 */
package com.syriren.makani.map.interactors.navigation

import com.syriren.makani.domain.map.MapboxResponse
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.pin.Pin

data class NavigationMapModel(
  val pins: List<Pin>,
  val motionType: MotionType,
  val mapboxResponse: MapboxResponse,
  val selectedRouteIndex: Int
)
