/*
 * Lists maneuver types, each paired with a lowercase text label.
 */
package com.syriren.makani.map.interactors.navigation

enum class ManeuverType(val label: String) {
  Turn("turn"),
  Depart("depart"),
  Arrive("arrive"),
  Merge("merge"),
  OffRamp("off ramp"),
  Fork("fork"),
  Roundabout("roundabout"),
  Unknown("");

  /**
   * This empty companion lets extensions be declared on ManeuverType.Companion.
   */
  companion object
}
