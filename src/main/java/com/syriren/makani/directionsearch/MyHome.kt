/*
 * Result entry for a POI. Its key is the instance itself, so keys compare by poi.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.poi.Poi

data class MyHome(val poi: Poi) : DirectionSearchResult {
  val self = this
  override val key: Any get() = self
}
