/*
 * Wraps a point of interest and an optional distance as a search item whose content is the point's
 * id.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import io.mehow.ruler.Distance

data class PoiHint(val poiDetails: Poi, val distance: Distance?) : SearchItem {

    val poiId: PoiId = poiDetails.id

    override val content: Any
        get() = poiId
}
