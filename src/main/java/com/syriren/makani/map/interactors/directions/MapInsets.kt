/*
 * Holds four integer inset values that all default to zero.
 */
package com.syriren.makani.map.interactors.directions

data class MapInsets(
  val left: Int = 0,
  val top: Int = 0,
  val right: Int = 0,
  val bottom: Int = 0
) {

  /**
   * Adds the offset to every side, so offsetBy(10) on defaults gives 10 on each side.
   */
  fun offsetBy(offset: Int): MapInsets =
    MapInsets(left + offset, top + offset, right + offset, bottom + offset)
}
