/*
 * Lists maneuver directions, each paired with a lowercase text label.
 */
package com.syriren.makani.map.interactors.navigation

enum class ManeuverDirection(val label: String) {
  Uturn("uturn"),
  SharpRight("sharp right"),
  Right("right"),
  SlightRight("slight right"),
  Straight("straight"),
  SlightLeft("slight left"),
  Left("left"),
  SharpLeft("sharp left"),
  Unknown("");

  /**
   * This empty companion lets extension functions be declared on ManeuverDirection.Companion.
   */
  companion object
}
