/*
 * Search list row for a place, with an optional distance to it.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.poi.Poi
import io.mehow.ruler.Distance

data class PoiHint(val poiDetails: Poi, val distance: Distance?) : SearchItem
