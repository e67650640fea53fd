/*
 * Result entry for a POI with an optional distance. It is keyed by poi id, so distance never
 * affects the key.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi

import io.mehow.ruler.Distance

data class PlaceResult(val poiDetails: Poi, val distance: Distance?) : DirectionSearchResult {
  val poiId: PoiId = poiDetails.id
  override val key: Any get() = poiId
}
