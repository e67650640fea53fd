/*
 * Describes the next maneuver with optional instruction texts, a direction, a type and a distance.
 */
package com.syriren.makani.map.interactors.navigation

import io.mehow.ruler.Distance

data class NextStep(
  val instruction: String?,
  val secondaryInstruction: String?,
  val direction: ManeuverDirection,
  val type: ManeuverType,
  val distance: Distance
)
